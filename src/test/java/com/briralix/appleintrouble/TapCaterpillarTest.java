/*
 * Starts a run and taps the first caterpillar on screen until it dies, checking the damage text,
 * the HP bar, the money paid and the length of the death animation.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.scenes.GameScene;

import org.andengine.entity.Entity;
import org.junit.Test;

public class TapCaterpillarTest extends GameTestSupport {
    @Test
    public void tapsDamageAndKillAndPay() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/gamepad.png"));
        GameScene scene = (GameScene) game.scene();
        assertTrue(waitFor(game, 5, () -> caterpillarOnScreen(game) != null));
        Caterpillar caterpillar = caterpillarOnScreen(game);
        // The second child of progressBar is the filled part whose width follows the HP.
        Entity hpBar = (Entity) caterpillar.progressBar.getChildByIndex(1);

        game.tap(caterpillar);
        // Strength 0 deals 4 to 6 to a simple caterpillar of 10 HP.
        String hit = null;
        for (String text : game.texts()) {
            if (text.startsWith("-")) {
                hit = text;
            }
        }
        assertNotNull(hit);
        // Hits show as negative texts, and the last one starting with a minus is taken: -5 gives
        // damage 5.
        int damage = -Integer.parseInt(hit);
        assertTrue(damage >= 4 && damage <= 6);
        // A full width of 42 scales with the HP left: a hit of 5 leaves 5 of 10 HP and a width of
        // 21.
        assertEquals(42f * (10 - damage) / 10, hpBar.getWidth(), 0.01);
        assertEquals("0", scene.getMoneyText().getText());

        while (!caterpillar.isDeath()) {
            game.tap(caterpillar);
        }
        // A kill pays 4, shown at once and held on Player.
        assertEquals("4", scene.getMoneyText().getText());
        assertEquals(4, Player.getInstance().money);
        // The body is still attached at 0.3 s and removed by 0.5 s.
        game.waitSeconds(0.3);
        assertNotNull("the death animation plays", caterpillar.getParent());
        game.waitSeconds(0.2);
        assertNull(caterpillar.getParent());
    }
}
