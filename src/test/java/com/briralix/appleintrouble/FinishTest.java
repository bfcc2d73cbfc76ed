/*
 * Buys a boost to wave 56 with exactly enough money, plays one wave and expects the finish scene
 * and its text. Pressing back there kills the process.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.FinishScene;
import com.briralix.appleintrouble.scenes.GameScene;

import org.junit.Test;

public class FinishTest extends GameTestSupport {
    @Test
    public void waveFiftySevenEndsTheGame() {
        GameDriver game = menu();
        seedEndurance(20);
        db().setAchieved(55);
        // 10 x (1 + ... + 55) = 10 x 55 x 56 / 2 = 15400, exactly the boost's price.
        db().addMoney(10 * 55 * 56 / 2);
        game.tap(game.sprite("gfx/gamepad.png"));
        game.tap(game.sprites("gfx/gamepad.png").get(1));
        assertTrue(game.texts().contains("Wave: 56"));

        // 15.1 s covers one full 15 s wave.
        game.waitSeconds(15.1);
        assertTrue(game.scene() instanceof FinishScene);
        assertTrue(game.texts().contains("You saved the apple!"));
        assertFalse(game.processKilled());
        game.back();
        assertTrue(game.processKilled());
    }
}
