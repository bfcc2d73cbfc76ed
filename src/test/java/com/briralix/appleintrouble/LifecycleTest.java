/*
 * Checks that leaving the game during a run stores the money earned in the database and ends the
 * process.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.SplashScene;

import org.junit.Test;

public class LifecycleTest extends GameTestSupport {
    @Test
    public void leavingStoresTheRunsMoneyAndKillsTheProcess() {
        GameDriver game = new GameDriver();
        // The back key goes to the current scene: the splash ignores it.
        game.back();
        assertTrue(game.scene() instanceof SplashScene);
        assertFalse(game.processKilled());

        // Waiting past 2 s lets the splash move on, so the play button can be tapped.
        game.waitSeconds(2.1);
        game.tap(game.sprite("gfx/gamepad.png"));
        killOne(game);
        // pause, stop and destroy run in activity order; the one kill earned 4, which must be
        // stored by then.
        game.controller.pause().stop().destroy();
        assertEquals(4, db().getCharInfo().getMoney());
        assertTrue(game.processKilled());
    }
}
