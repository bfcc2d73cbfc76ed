/*
 * Checks that the menu's shop button replaces the menu with the shop scene and disposes the menu,
 * and that a shop visit followed by back leaves as much held as the visit before it.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.GameOverScene;

import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class StoreTest extends GameTestSupport {
    @Test
    public void storeOpensTheShop() {
        GameDriver game = menu();
        Scene menu = game.scene();
        game.tap(game.sprite("gfx/shop.png"));
        assertTrue(game.scene() instanceof GameOverScene);
        // The menu scene must be disposed once the shop replaces it.
        assertTrue(menu.isDisposed());
        assertTrue(game.texts().contains("DAMAGE"));

        // Leaving the shop releases what it loaded: a second visit leaves as much held.
        game.back();
        // Snapshot after one full visit; a second visit and back must match it.
        List<Integer> held = held(game);
        game.tap(game.sprite("gfx/shop.png"));
        game.back();
        assertEquals(held, held(game));
    }
}
