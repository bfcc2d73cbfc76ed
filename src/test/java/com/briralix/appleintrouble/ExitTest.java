/*
 * Tapping exit on the menu kills the process; after Robolectric's kill record is cleared, pressing
 * back on the menu kills it again.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class ExitTest extends GameTestSupport {
    @Test
    public void exitAndBackKillTheProcess() {
        GameDriver game = menu();
        assertFalse(game.processKilled());
        game.tap(game.sprite("gfx/exit.png"));
        assertTrue(game.processKilled());

        ShadowProcess.clearKilledProcesses();
        game.back();
        assertTrue(game.processKilled());
    }
}
