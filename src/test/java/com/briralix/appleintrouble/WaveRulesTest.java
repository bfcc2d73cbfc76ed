/*
 * Plays from stored achievement 5 through waves 6 to 12 and checks each wave's start time and
 * banner, the boss timing in wave 7, a rest wave that sends nobody, and when the achievement is
 * stored. waitForWave checks that the wave number appears only within the last 0.2 s of the given
 * wait, which pins each wave's length. Each later wait is measured from the moment the previous
 * call returned.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.BossCaterpillar1;
import com.briralix.appleintrouble.enemies.Caterpillar;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class WaveRulesTest extends GameTestSupport {
    /**
     * Stops 0.2 s short to check the wave has not begun, then crosses the boundary; describe adds
     * the game state to a failure.
     */
    private void waitForWave(GameDriver game, int wave, double seconds, String message) {
        game.waitSeconds(seconds - 0.2);
        assertFalse(game.texts().contains("Wave: " + wave));
        game.waitSeconds(0.2);
        assertTrue(wave + " in " + game.describe(), game.texts().contains("Wave: " + wave));
        if (message != null) {
            assertTrue(message + " in " + game.texts(), game.texts().contains(message));
        }
    }

    @Test
    public void wavesKeepTheirMessagesBossesRestsAndAchievements() {
        GameDriver game = menu();
        // Strong enough that the pesticide kills every crawler before it reaches the apple.
        seedStrength(30);
        seedEndurance(20);
        for (int i = 0; i < 3; i++) {
            db().addItem(Items.FERTILIZER);
        }
        db().setAchieved(5);
        // 150 is 10 x 5 x 6 / 2, enough for the boosted start at the stored achievement of 5.
        db().addMoney(150);
        game.tap(game.sprite("gfx/gamepad.png"));
        // The second play sprite starts at wave 6, one past the achievement.
        game.tap(game.sprites("gfx/gamepad.png").get(1));
        assertTrue(game.texts().contains("Wave: 6"));
        game.tap(game.sprite("gfx/items/pesticide.png"));

        waitForWave(game, 7, 15.1, "Speed wave!");
        // The boss comes 6 s into its wave.
        game.waitSeconds(5.8);
        assertTrue(game.shown(BossCaterpillar1.class).isEmpty());
        game.waitSeconds(0.3);
        assertEquals(1, game.shown(BossCaterpillar1.class).size());

        // The boss checks used 6.1 s, and 8.9 s more completes wave 7's 15 s.
        waitForWave(game, 8, 8.9, "Be prepared!");
        game.tap(game.sprite("gfx/items/pesticide.png"));
        waitForWave(game, 9, 15, "Final wave!");
        waitForWave(game, 10, 15, "Take a rest!");
        game.tap(game.sprite("gfx/items/pesticide.png"));

        // A rest wave sends nobody and lasts 7.5 s; the next one stores the achievement.
        Set<Caterpillar> before = new HashSet<>(game.shown(Caterpillar.class));
        game.waitSeconds(7.2);
        assertTrue(before.containsAll(game.shown(Caterpillar.class)));
        // The achievement is still 5 during the rest and becomes 10 once wave 11 starts.
        assertEquals(5, db().getAchieved());
        // 0.3 s more completes the 7.5 s rest.
        waitForWave(game, 11, 0.3, null);
        assertEquals(10, db().getAchieved());
        waitForWave(game, 12, 15, null);
    }
}
