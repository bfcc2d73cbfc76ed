/*
 * Walks the shop opened from the menu's shop button: its labels, the strength and endurance
 * upgrades, a one-off item and the help popup, checking both the texts shown and the database.
 * Each expected money figure is the previous one minus the price shown before the tap. For
 * example, 1000 - 270 = 730, then 730 - 160 = 570, and an item at 39 leaves 531.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.MenuScene;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class ShopTest extends GameTestSupport {
    /**
     * Presence only, in any order; the failure message lists both the wanted and the shown texts.
     */
    private static void assertShows(GameDriver game, String... texts) {
        List<String> shown = game.texts();
        assertTrue(Arrays.toString(texts) + " in " + shown, shown.containsAll(Arrays.asList(texts)));
    }

    @Test
    public void shopSellsUpgradesAndItems() {
        GameDriver game = menu();
        // 1000 covers both first upgrades, and the held foot checks that owned items are hidden.
        db().addMoney(1000);
        db().addItem(Items.FOOT);
        game.tap(game.sprite("gfx/shop.png"));
        // Strength 0: damage 4-6, next 5-7; endurance 0: 15 HP, next 22; prices 270 and 160.
        // The shop items cost (270 + 160) / 2 = 215 divided by 12, 9, 9 and 8.
        assertShows(game, "GAME OVER", "DAMAGE", "HEALTH", "Current", "Next", "4-6", "5-7", "15", "22", "270", "160", "1000",
                "17", "23", "26", "PLAY");
        assertTrue("the held foot is not sold", game.sprites("gfx/items/foot.png").isEmpty());

        game.tap(game.sprite("gfx/items/damage.png"));
        // 1000 - 270 leaves 730.
        assertEquals(1, db().getCharInfo().getStrength());
        // Strength 1 costs 1 x 270 x 2.25 = 607; damage 5-7, next 12-18; items from (607 + 160) / 2 = 383.
        assertShows(game, "730", "607", "5-7", "12-18", "31", "42", "47");

        game.tap(game.sprite("gfx/items/heart.png"));
        // 730 - 160 leaves 570.
        assertEquals(1, db().getCharInfo().getEndurance());
        // Endurance 1 costs 1 x 160 x 2.15 = 344; 22 HP, next 47; items from (607 + 344) / 2 = 475.
        assertShows(game, "570", "344", "22", "47", "39", "52", "59");
        Text strengthPrice = null;
        for (Text text : game.shown(Text.class)) {
            if (text.getText().equals("607")) {
                strengthPrice = text;
            }
        }
        assertNotNull(strengthPrice);
        // An alpha of 0.3 marks a price above the money held; the heart stays at full alpha
        // because 344 is below 570.
        assertEquals("607 is more than the 570 held: greyed", 0.3f, strengthPrice.getAlpha(), 0);
        assertEquals(1f, game.sprite("gfx/items/heart.png").getAlpha(), 0);
        // Tapping the greyed upgrade buys nothing, so the money stays at 570.
        game.tap(game.sprite("gfx/items/damage.png"));
        assertEquals(570, db().getCharInfo().getMoney());

        game.tap(game.sprite("gfx/items/potion.png"));
        assertEquals(Integer.valueOf(1), db().getItems().get(Items.BIG_POTION.getId()));
        // The potion is the 475 / 12 item, 39 after rounding down: 570 - 39 = 531.
        assertEquals(531, db().getCharInfo().getMoney());
        assertTrue("sold once a visit", game.sprites("gfx/items/potion.png").isEmpty());
        assertShows(game, "531");

        // The info button opens a help popup with the potion rule text.
        game.tap(game.sprite("gfx/gameover/info.png"));
        assertShows(game, "HELP", "Potions restore 25% (small) or 75% (big) of the apple's HP.");
        game.tap(game.sprites("gfx/gameover/close.png").get(0));

        // Back leaves the shop for the menu.
        game.back();
        assertTrue(game.scene() instanceof MenuScene);
    }
}
