/*
 * Drives CaterpillarFactory directly with hand-made arrays of 31 weights and counts the class of
 * each spawned caterpillar. spawn also checks that every spawn lies just outside the 800 x 480
 * screen, on one edge. The index overload is checked separately for a known boss and for an index
 * past the array.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.BossCaterpillar4;
import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.enemies.CaterpillarFactory;
import com.briralix.appleintrouble.enemies.FastCaterpillar;
import com.briralix.appleintrouble.enemies.SimpleCaterpillar;
import com.briralix.appleintrouble.enemies.SmallCaterpillar5;
import com.briralix.appleintrouble.enemies.StrongCaterpillar;
import com.briralix.appleintrouble.enemies.StrongCaterpillar4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SpawnRulesTest extends GameTestSupport {
    /**
     * Returns how many of each caterpillar class the factory produced over the given number of
     * spawns.
     */
    private static Map<Class<?>, Integer> spawn(int[] coefs, int times) {
        CaterpillarFactory factory = new CaterpillarFactory(coefs, new ArrayList<>());
        Map<Class<?>, Integer> counts = new HashMap<>();
        for (int i = 0; i < times; i++) {
            Caterpillar caterpillar = factory.spawnCaterpillar();
            counts.merge(caterpillar.getClass(), 1, Integer::sum);
            // Just outside the 800 x 480 area, on one of its edges.
            float x = caterpillar.getX(), y = caterpillar.getY();
            // x of -64 or 864 is a left or right edge with y inside the height; y of -128 or 608
            // is a top or bottom edge with x inside the width.
            assertTrue(x + "," + y, (x == -64 || x == 864) && y >= 0 && y < 480 || (y == -128 || y == 608) && x >= 0 && x < 800);
        }
        return counts;
    }

    @Test
    public void spawnsFollowTheWeights() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/gamepad.png"));

        int[] coefs = new int[31];
        coefs[0] = 50;
        coefs[1] = 30;
        coefs[2] = 20;
        // Weights 50, 30 and 20 sum to 100, so over 400 spawns only the first three kinds appear,
        // in falling frequency.
        Map<Class<?>, Integer> counts = spawn(coefs, 400);
        assertEquals(counts.keySet().toString(), 3, counts.size());
        assertTrue(counts.get(SimpleCaterpillar.class) > counts.get(FastCaterpillar.class));
        assertTrue(counts.get(FastCaterpillar.class) > counts.get(StrongCaterpillar.class));

        // Weights under 100: a roll past their sum gives index 0.
        coefs = new int[31];
        coefs[29] = 34;
        // Index 29 at weight 34 gives about 34% of 300, about 102, as SmallCaterpillar5, and the
        // rest fall to index 0; the range 60 to 150 allows for chance.
        counts = spawn(coefs, 300);
        assertEquals(2, counts.size());
        assertTrue(counts.get(SmallCaterpillar5.class) > 60 && counts.get(SmallCaterpillar5.class) < 150);

        CaterpillarFactory factory = new CaterpillarFactory(new int[31], new ArrayList<>());
        // The index overload picks a kind directly and ignores the weights.
        assertTrue(factory.spawnCaterpillar(26) instanceof BossCaterpillar4);
        assertTrue("an index without a case", factory.spawnCaterpillar(31) instanceof StrongCaterpillar4);
    }
}
