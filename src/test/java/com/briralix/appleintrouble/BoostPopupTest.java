/*
 * Checks the boost popup that playing opens once a wave has been achieved. Its price is 10 times
 * the sum 1 + ... + wave. An unaffordable boost is drawn at half alpha and ignored, and the close
 * sprite removes the popup. An affordable one, opened from the shop's play button, starts at the
 * next wave and charges the price.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briralix.appleintrouble.scenes.GameOverScene;
import com.briralix.appleintrouble.scenes.GameScene;
import com.briralix.appleintrouble.scenes.MenuScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class BoostPopupTest extends GameTestSupport {
    @Test
    public void boostStartsAtTheAchievedWaveWhenAffordable() {
        GameDriver game = menu();
        db().setAchieved(10);
        db().addMoney(100);
        game.tap(game.sprite("gfx/gamepad.png"));
        // 10 x (1 + ... + 10) = 550, more than the 100 held: the boost is greyed and does nothing.
        assertTrue(game.texts().contains("10 Wave"));
        assertTrue(game.texts().contains("550"));
        // On the menu the first gamepad sprite is the menu's own play button, so the popup's boost
        // is the second.
        Sprite boost = game.sprites("gfx/gamepad.png").get(1);
        assertEquals(0.5f, boost.getAlpha(), 0);
        game.tap(boost);
        assertTrue(game.scene() instanceof MenuScene);
        game.tap(game.sprite("gfx/gameover/close.png"));
        assertNull(game.scene().getChildScene());

        // From the shop, with enough money.
        db().addMoney(900);
        game.tap(game.sprite("gfx/shop.png"));
        assertTrue(game.scene() instanceof GameOverScene);
        game.tap(game.sprite("gfx/items/play.png"));
        assertNotNull(game.scene().getChildScene());
        // The shop scene shows no gamepad sprite of its own, so the popup's boost is the first.
        boost = game.sprites("gfx/gamepad.png").get(0);
        assertEquals(1f, boost.getAlpha(), 0);
        game.tap(boost);
        assertTrue(game.scene() instanceof GameScene);
        // The game starts at the achieved wave plus one: 10 + 1 = 11.
        assertTrue(game.texts().contains("Wave: 11"));
        // 100 + 900 = 1000 held, less the 550 price, leaves 450.
        assertEquals(450, db().getCharInfo().getMoney());
    }
}
