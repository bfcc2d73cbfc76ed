/*
 * Plays the first wave and part of the second. It checks that the apple's HP, the money, the item
 * slots with their counts and the wave label are shown at start. It then checks that only simple
 * caterpillars come in wave 1, that the label turns to wave 2 at 15 s, and that wave 2 also sends
 * small ones.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.enemies.SimpleCaterpillar;
import com.briralix.appleintrouble.enemies.SmallCaterpillar1;
import com.briralix.appleintrouble.scenes.GameScene;

import org.junit.Test;

public class GameTest extends GameTestSupport {
    @Test
    public void gameShowsTheAppleTheHudAndAdvancesWaves() {
        GameDriver game = menu();
        seedEndurance(40);
        db().addItem(Items.SMALL_POTION);
        db().addItem(Items.SMALL_POTION);
        db().addItem(Items.FOOT);
        game.tap(game.sprite("gfx/gamepad.png"));
        GameScene scene = (GameScene) game.scene();

        // Endurance 40: (40 + 15) x (40 x 1.4) = 3080 HP.
        assertEquals("3080", scene.getHeartText().getText());
        assertEquals("0", scene.getMoneyText().getText());
        // One slot per item kind held: the two potions share a slot, shown as x2.
        assertEquals(2, game.shown(Item.class).size());
        assertTrue(game.texts().contains("x2"));
        assertTrue(game.texts().contains("x1"));
        game.sprite("gfx/items/small_potion.png");
        game.sprite("gfx/items/foot.png");
        assertTrue(game.texts().contains("Wave: 1"));

        // At 14.9 s the first wave is still running.
        game.waitSeconds(14.9);
        assertFalse(game.texts().contains("Wave: 2"));
        // One spawn 0.5 s in, then one every 1 to 2 s (respawn 1): at most 15 by now.
        assertTrue(game.shown(Caterpillar.class).size() <= 15);
        assertFalse(game.shown(Caterpillar.class).isEmpty());
        for (Caterpillar caterpillar : game.shown(Caterpillar.class)) {
            assertTrue("wave 1 sends only simple caterpillars", caterpillar instanceof SimpleCaterpillar);
        }
        // At 15.1 s the second wave has begun.
        game.waitSeconds(0.2);
        assertTrue(game.texts().contains("Wave: 2"));
        // Wave 2 sends simple and small ones, half and half.
        boolean small = false;
        // Polls every 0.5 s for up to 15 s; every caterpillar seen must be simple or small, and
        // the loop stops at the first small one.
        for (int i = 0; i < 30 && !small; i++) {
            game.waitSeconds(0.5);
            for (Caterpillar caterpillar : game.shown(Caterpillar.class)) {
                assertTrue(caterpillar instanceof SimpleCaterpillar || caterpillar instanceof SmallCaterpillar1);
                small |= caterpillar instanceof SmallCaterpillar1;
            }
        }
        assertTrue(small);
    }
}
