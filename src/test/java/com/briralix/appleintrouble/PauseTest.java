/*
 * Checks that the pause button freezes the game scene and that play resumes the wave timer where
 * it stopped, then that pausing the activity opens the pause child scene again. The wave boundary
 * is probed with one wait just short of it and a second that crosses it.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;

import org.junit.Test;

public class PauseTest extends GameTestSupport {
    @Test
    public void pauseHoldsTheGameAndPlayResumesTheWave() {
        GameDriver game = menu();
        // More endurance gives the apple more HP, so the run lasts through the long waits.
        seedEndurance(20);
        game.tap(game.sprite("gfx/gamepad.png"));
        game.waitSeconds(5);
        game.tap(game.sprite("gfx/gameover/pause.png"));
        assertTrue(game.texts().contains("PAUSE"));
        Caterpillar caterpillar = game.shown(Caterpillar.class).get(0);
        float x = caterpillar.getX();
        // 20 s while paused is longer than the rest of the wave: neither the caterpillar nor the
        // wave counter may change.
        game.waitSeconds(20);
        assertEquals("nothing moves", x, caterpillar.getX(), 0);
        assertFalse(game.texts().contains("Wave: 2"));

        game.tap(game.sprite("gfx/gameover/play.png"));
        // Play closes the pause child scene.
        assertNull(game.scene().getChildScene());
        // 5 s of the wave were played: 10 s are left.
        game.waitSeconds(9.9);
        assertFalse(game.texts().contains("Wave: 2"));
        game.waitSeconds(0.2);
        assertTrue(game.texts().contains("Wave: 2"));

        // Pausing the controller, as when the app goes to the background, must open the pause
        // scene again.
        game.controller.pause();
        assertNotNull("leaving the app pauses the game", game.scene().getChildScene());
        assertTrue(game.texts().contains("PAUSE"));
    }
}
