/*
 * Seeds endurance and a set of items, starts a game and uses each item through its slot. It checks
 * each item's effect and that each use takes one from the stored count. A second fertilizer and
 * fire trap are used while the first ones still run, and the waits then check that each ends on
 * its own timer. A kind with no row reads as 0.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.enemies.Caterpillar;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ItemsTest extends GameTestSupport {
    private static int count(Items item) {
        Integer count = db().getItems().get(item.getId());
        // An item without a row in the map counts as 0.
        return count == null ? 0 : count;
    }

    @Test
    public void eachItemWorksAndIsUsedUpOneByOne() {
        GameDriver game = menu();
        seedEndurance(20);
        for (Items item : new Items[] {Items.SMALL_POTION, Items.SMALL_POTION, Items.BIG_POTION, Items.FERTILIZER,
                Items.FERTILIZER, Items.FERTILIZER, Items.FIRE_TRAP, Items.FIRE_TRAP, Items.FOOT, Items.GOD_MODE}) {
            db().addItem(item);
        }
        game.tap(game.sprite("gfx/gamepad.png"));
        Apple apple = apple(game);
        // Endurance 20 gives (20 + 15) x (20 x 1.4) = 35 x 28 = 980 HP; 600 damage leaves 380.
        apple.decreaseHP(600);

        game.tap(game.sprite("gfx/items/small_potion.png"));
        // 25% of 980 is 245, giving 625.
        assertEquals("25% of 980 back", 380 + 245, apple.getCurrentHp());
        assertEquals(1, count(Items.SMALL_POTION));
        assertTrue(game.texts().contains("x1"));
        game.tap(game.sprite("gfx/items/potion.png"));
        // 75% of 980 is 735, and 625 + 735 = 1360 is capped at 980.
        assertEquals("75% of 980, capped", 980, apple.getCurrentHp());
        assertEquals(0, count(Items.BIG_POTION));
        assertTrue("the used up slot is hidden", game.sprites("gfx/items/potion.png").isEmpty());

        // The pesticide sprite is the fertilizer's slot: it sets the player's radius to 200 and
        // adds one particle system.
        game.tap(game.sprite("gfx/items/pesticide.png"));
        assertEquals(200, Player.getInstance().radius);
        assertEquals(1, game.shown(SpriteParticleSystem.class).size());
        assertEquals("one use takes one", 2, count(Items.FERTILIZER));

        List<Rectangle> strips = useFire(game);
        assertEquals(2, strips.size());
        // The two fire zones sit at y 408 and y 72.
        assertEquals(408, strips.get(0).getY(), 0);
        assertEquals(72, strips.get(1).getY(), 0);
        assertEquals(1, count(Items.FIRE_TRAP));

        game.tap(game.sprite("gfx/items/god_mode.png"));
        assertTrue(apple.isGodModeOn());

        // Three seconds lets caterpillars spawn for the foot to hit.
        game.waitSeconds(3);
        List<Caterpillar> caterpillars = game.shown(Caterpillar.class);
        assertFalse(caterpillars.isEmpty());
        game.tap(game.sprite("gfx/items/foot.png"));
        for (Caterpillar caterpillar : caterpillars) {
            assertTrue("3 x (4..6) kills a simple caterpillar of 10 HP", caterpillar.isDeath());
        }
        // The damage text shows 12 to 18, that is 3 x 4 to 3 x 6.
        assertTrue(game.texts().stream().anyMatch(t -> t.matches("-1[2-8]")));
        assertEquals(0, count(Items.FOOT));
        // A second fertilizer and fire trap while the first ones still run: each ends on its own.
        game.tap(game.sprite("gfx/items/pesticide.png"));
        List<Rectangle> secondStrips = useFire(game);

        // Taps don't move the clock, so god mode has run 3 + 7.1 = 10.1 s here and is off.
        game.waitSeconds(7.1);
        assertFalse(apple.isGodModeOn());
        game.waitSeconds(10);
        // The first fire has burned 20.1 s; the second, started 3 s later, has burned only 17.1 s.
        for (Rectangle strip : strips) {
            assertNull("the fire is gone after 20 s", strip.getParent());
        }
        for (Rectangle strip : secondStrips) {
            assertNotNull("the second fire still burns", strip.getParent());
        }
        game.waitSeconds(10);
        // After 27.1 s the second fire is gone too.
        assertNull(secondStrips.get(0).getParent());
        // At 30.1 s the second fertilizer still holds radius 200; by 33.1 s it has ended and the
        // particles are removed.
        assertEquals("the second fertilizer still runs", 200, Player.getInstance().radius);
        assertEquals(1, game.shown(SpriteParticleSystem.class).size());
        game.waitSeconds(3);
        assertEquals(0, Player.getInstance().radius);
        assertTrue(game.shown(SpriteParticleSystem.class).isEmpty());

        // A row is deleted at 0; removing an item that has no row changes nothing.
        assertFalse(db().getItems().containsKey(Items.GOD_MODE.getId()));
        db().removeItem(Items.GOD_MODE);
        assertFalse(db().getItems().containsKey(Items.GOD_MODE.getId()));
    }

    /** Taps the fire trap; returns the hit zones it adds to the scene. */
    private static List<Rectangle> useFire(GameDriver game) {
        game.tap(game.sprite("gfx/items/fire.png"));
        List<Rectangle> strips = new ArrayList<>();
        for (int i = game.scene().getChildCount() - 1; i >= 0 && strips.size() < 2; i--) {
            if (game.scene().getChildByIndex(i) instanceof Rectangle) {
                strips.add(0, (Rectangle) game.scene().getChildByIndex(i));
            }
        }
        return strips;
    }
}
