/*
 * Checks the blinking of the three ghost kinds and the phoenix's single revival, including deaths
 * in a fire item. For the first part the test builds caterpillars with its own factory and list,
 * then attaches them and registers their touch areas on the running game scene by hand. For the
 * fire part it instead adds phoenixes to the scene's own enemy list, which it finds through a
 * shown caterpillar that does not share the test's list. Times after the fire tap are measured
 * with SystemClock uptime, so each wait lands on a set moment after the tap.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.enemies.CaterpillarFactory;
import com.briralix.appleintrouble.enemies.FenixCaterpillar1;
import com.briralix.appleintrouble.enemies.GhostCaterpillar1;
import com.briralix.appleintrouble.enemies.GhostCaterpillar2;
import com.briralix.appleintrouble.enemies.GhostCaterpillar3;
import com.briralix.appleintrouble.helpers.Position;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.Test;

public class SpecialCaterpillarsTest extends GameTestSupport {
    @Test
    public void ghostsBlinkAndAPhoenixRevivesOnce() {
        GameDriver game = menu();
        // Strength 10 deals (10 + 5) x 11 x 0.8..1.2 = 132..198: one tap kills a phoenix of 100 HP.
        seedStrength(10);
        // High endurance keeps the apple alive through the long waits, and the two fire traps
        // allow the two fire taps below.
        seedEndurance(40);
        db().addItem(Items.FIRE_TRAP);
        db().addItem(Items.FIRE_TRAP);
        game.tap(game.sprite("gfx/gamepad.png"));
        Scene scene = game.scene();
        List<Caterpillar> enemies = new ArrayList<>();
        // Only indexed spawns are used here, so the weights do not matter.
        CaterpillarFactory factory = new CaterpillarFactory(new int[31], enemies);
        List<Caterpillar> ghosts = new ArrayList<>();
        // Indices 14, 15 and 16 give the three ghost kinds and 13 the phoenix, as checked below.
        for (int index : new int[] {14, 15, 16, 13}) {
            Caterpillar caterpillar = factory.spawnCaterpillar(index);
            enemies.add(caterpillar);
            scene.registerTouchArea(caterpillar);
            scene.attachChild(caterpillar);
            ghosts.add(caterpillar);
        }
        // The phoenix is taken out so the list holds only ghosts.
        Caterpillar fenix = ghosts.remove(3);
        assertTrue(ghosts.get(0) instanceof GhostCaterpillar1 && ghosts.get(1) instanceof GhostCaterpillar2
                && ghosts.get(2) instanceof GhostCaterpillar3 && fenix instanceof FenixCaterpillar1);

        // Ghosts are visible at 0.8 s, hidden by 1.0 s and visible again by 1.9 s.
        game.waitSeconds(0.8);
        for (Caterpillar ghost : ghosts) {
            assertTrue(ghost.isVisible());
        }
        game.waitSeconds(0.2);
        for (Caterpillar ghost : ghosts) {
            assertFalse(ghost.isVisible());
        }
        game.waitSeconds(0.9);
        for (Caterpillar ghost : ghosts) {
            assertTrue(ghost.isVisible());
        }

        // Waits until the phoenix is 40 pixels inside the screen, so the tap lands on it.
        assertTrue(waitFor(game, 5, () -> fenix.getX() > 40 && fenix.getX() < 760 && fenix.getY() > 40 && fenix.getY() < 440));
        game.tap(fenix);
        assertTrue(fenix.isDeath());
        float x = fenix.getX();
        // After 3.3 s it is still dead but attached; by 3.6 s it has revived.
        game.waitSeconds(3.3);
        assertSame("it waits to revive", scene, fenix.getParent());
        assertTrue(fenix.isDeath());
        game.waitSeconds(0.3);
        assertFalse("revived at full HP", fenix.isDeath());
        game.waitSeconds(0.5);
        // A changed x after 0.5 s shows that it moves again.
        assertNotEquals("and crawls again", x, fenix.getX());

        game.tap(fenix);
        assertTrue(fenix.isDeath());
        game.waitSeconds(0.5);
        // After the second kill it is detached within 0.5 s and removed from the list.
        assertNull("the second death is final", fenix.getParent());
        assertFalse(enemies.contains(fenix));

        // A phoenix that dies in the fire burns again once revived, and so does one that revives
        // in a new fire after the fire it died in went out. They join the scene's own
        // caterpillars, the ones the fire reaches.
        game.tap(game.sprite("gfx/items/fire.png"));
        // Uptime at the fire tap is the base for the waits below.
        long fire = SystemClock.uptimeMillis();
        // The scene's own list comes from any shown caterpillar whose enemies list is not the
        // test's.
        List<Caterpillar> sceneEnemies = game.shown(Caterpillar.class).stream().filter(c -> c.enemies != enemies).findFirst().get().enemies;
        // Placed at y 470, it dies in the fire within 1 s.
        Caterpillar burning = intoTheFire(scene, sceneEnemies);
        assertTrue(waitFor(game, 1, burning::isDeath));
        assertTrue(waitFor(game, 4, () -> !burning.isDeath()));
        assertTrue("the fire ends its second life", waitFor(game, 2, () -> burning.getParent() == null));
        // A phoenix added 17.5 s after the first tap must still die in that fire.
        game.waitSeconds((fire + 17500 - SystemClock.uptimeMillis()) / 1000.0);
        Caterpillar again = intoTheFire(scene, sceneEnemies);
        assertTrue(waitFor(game, 1, again::isDeath));
        // At 21 s it is still dead, and the second fire is lit before it revives.
        game.waitSeconds((fire + 21000 - SystemClock.uptimeMillis()) / 1000.0);
        game.tap(game.sprite("gfx/items/fire.png"));
        assertTrue(again.isDeath());
        assertTrue("the new fire ends its second life", waitFor(game, 4, () -> again.getParent() == null));
    }

    /** A phoenix that starts in the top fire strip. */
    private static Caterpillar intoTheFire(Scene scene, List<Caterpillar> enemies) {
        Position inTheFire = new Position();
        inTheFire.setX(400);
        inTheFire.setY(470);
        // Built directly at a position, not through the factory, so it starts inside the fire
        // rather than at a screen edge.
        Caterpillar phoenix = new FenixCaterpillar1(inTheFire, enemies);
        // No touch area is registered, so only the fire kills it.
        enemies.add(phoenix);
        scene.attachChild(phoenix);
        return phoenix;
    }
}
