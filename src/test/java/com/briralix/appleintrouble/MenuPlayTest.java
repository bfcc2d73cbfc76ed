/*
 * Checks the menu's play button: with nothing achieved it starts wave 1 at once, and once an
 * achievement is stored it opens a popup offering a boosted start instead.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.GameScene;
import com.briralix.appleintrouble.scenes.MenuScene;

import org.junit.Test;

public class MenuPlayTest extends GameTestSupport {
    @Test
    public void playStartsAtLevelZeroOrOffersTheBoost() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/gamepad.png"));
        assertTrue(game.scene() instanceof GameScene);
        assertTrue(game.texts().contains("Wave: 1"));

        game.back();
        assertTrue(game.scene() instanceof MenuScene);
        // With achieved set to 10, the same tap stays in the menu and the popup names the 10th
        // wave.
        db().setAchieved(10);
        game.tap(game.sprite("gfx/gamepad.png"));
        assertTrue(game.scene() instanceof MenuScene);
        assertTrue(game.texts().contains("10 Wave"));
        // Three play sprites show: the menu's own and two in the popup.
        assertEquals(3, game.sprites("gfx/gamepad.png").size());

        // The plain play button of the popup starts from level 0.
        game.tap(game.sprites("gfx/gamepad.png").get(2));
        assertTrue(game.scene() instanceof GameScene);
        assertTrue(game.texts().contains("Wave: 1"));
    }
}
