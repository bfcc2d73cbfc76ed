package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.scenes.GameOverScene;
import com.briralix.appleintrouble.scenes.GameScene;

import org.junit.Test;

public class AppleEatenTest extends GameTestSupport {
    @Test
    public void caterpillarsEatTheAppleUntilTheGameIsOver() {
        GameDriver game = menu();
        game.tap(game.sprite("gfx/gamepad.png"));
        Apple apple = apple(game);
        killOne(game);

        assertTrue(waitFor(game, 10, () -> !game.shown(Caterpillar.class).isEmpty() && game.shown(Caterpillar.class).stream().anyMatch(Caterpillar::isEating)));
        Caterpillar eater = game.shown(Caterpillar.class).stream().filter(Caterpillar::isEating).findFirst().get();
        float x = eater.getX(), y = eater.getY();
        int hp = apple.getCurrentHp();
        game.waitSeconds(0.5);
        assertEquals("it stops at the apple", x, eater.getX(), 0);
        assertEquals(y, eater.getY(), 0);
        game.waitSeconds(0.15);
        int bite = hp - apple.getCurrentHp();
        assertTrue("a simple caterpillar bites 4 to 6: " + bite, bite >= 4);

        assertTrue(waitFor(game, 10, apple::isDeath));
        game.waitSeconds(1.7);
        assertTrue(game.scene() instanceof GameScene);
        game.waitSeconds(0.2);
        assertTrue(game.scene() instanceof GameOverScene);
        assertEquals(4, db().getCharInfo().getMoney());
        Cursor played = db().getReadableDatabase().rawQuery("SELECT gamesplayed FROM char", null);
        played.moveToFirst();
        assertEquals(1, played.getInt(0));
        played.close();
    }
}
