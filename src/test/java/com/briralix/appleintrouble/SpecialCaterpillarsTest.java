package com.briralix.appleintrouble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.enemies.CaterpillarFactory;
import com.briralix.appleintrouble.enemies.FenixCaterpillar1;
import com.briralix.appleintrouble.enemies.GhostCaterpillar1;
import com.briralix.appleintrouble.enemies.GhostCaterpillar2;
import com.briralix.appleintrouble.enemies.GhostCaterpillar3;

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
        seedEndurance(20);
        game.tap(game.sprite("gfx/gamepad.png"));
        Scene scene = game.scene();
        List<Caterpillar> enemies = new ArrayList<>();
        CaterpillarFactory factory = new CaterpillarFactory(new int[31], enemies);
        List<Caterpillar> ghosts = new ArrayList<>();
        for (int index : new int[] {14, 15, 16, 13}) {
            Caterpillar caterpillar = factory.spawnCaterpillar(index);
            enemies.add(caterpillar);
            scene.registerTouchArea(caterpillar);
            scene.attachChild(caterpillar);
            ghosts.add(caterpillar);
        }
        Caterpillar fenix = ghosts.remove(3);
        assertTrue(ghosts.get(0) instanceof GhostCaterpillar1 && ghosts.get(1) instanceof GhostCaterpillar2
                && ghosts.get(2) instanceof GhostCaterpillar3 && fenix instanceof FenixCaterpillar1);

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

        assertTrue(waitFor(game, 5, () -> fenix.getX() > 40 && fenix.getX() < 760 && fenix.getY() > 40 && fenix.getY() < 440));
        game.tap(fenix);
        assertTrue(fenix.isDeath());
        float x = fenix.getX();
        game.waitSeconds(3.3);
        assertSame("it waits to revive", scene, fenix.getParent());
        assertTrue(fenix.isDeath());
        game.waitSeconds(0.3);
        assertFalse("revived at full HP", fenix.isDeath());
        game.waitSeconds(0.5);
        assertNotEquals("and crawls again", x, fenix.getX());

        game.tap(fenix);
        assertTrue(fenix.isDeath());
        game.waitSeconds(0.5);
        assertNull("the second death is final", fenix.getParent());
        assertFalse(enemies.contains(fenix));
    }
}
