/*
 * Pressing back during a game returns to the menu, removes the camera's HUD and drops the run's
 * money from both the player and the database. A second game followed by back must leave the
 * engine holding as many textures, sounds and music as before.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.MenuScene;

import java.util.List;

import org.junit.Test;

public class GameBackTest extends GameTestSupport {
    @Test
    public void backLeavesTheGameForTheMenuAndDropsTheRunsMoney() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/gamepad.png"));
        killOne(game);
        // One kill earns 4 coins.
        assertEquals(4, Player.getInstance().money);

        game.back();
        assertTrue(game.scene() instanceof MenuScene);
        assertNull(game.activity.camera.getHUD());
        assertEquals(0, Player.getInstance().money);
        assertEquals(0, db().getCharInfo().getMoney());

        // Leaving the game releases what it loaded: a second game and back leave as much held.
        List<Integer> held = held(game);
        game.tap(game.sprite("gfx/gamepad.png"));
        game.back();
        assertEquals(held, held(game));
    }
}
