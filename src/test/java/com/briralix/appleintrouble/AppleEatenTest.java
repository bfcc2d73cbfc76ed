/*
 * Starts a game with endurance 40 and kills one caterpillar, then waits for another to reach the
 * apple and checks that it stands still and bites. It then leaves the apple 1 HP just before a
 * wave boundary and checks two things: game over follows its death with no new wave in between,
 * and the run's money and the games-played count end up in the database.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.SystemClock;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.scenes.GameOverScene;
import com.briralix.appleintrouble.scenes.GameScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppleEatenTest extends GameTestSupport {
    @Test
    public void caterpillarsEatTheAppleUntilTheGameIsOver() {
        GameDriver game = menu();
        seedEndurance(40);
        game.tap(game.sprite("gfx/gamepad.png"));
        // The start time anchors the wave timing used below.
        long start = SystemClock.uptimeMillis();
        Apple apple = apple(game);
        killOne(game);

        assertTrue(waitFor(game, 10, () -> !game.shown(Caterpillar.class).isEmpty() && game.shown(Caterpillar.class).stream().anyMatch(Caterpillar::isEating)));
        Caterpillar eater = game.shown(Caterpillar.class).stream().filter(Caterpillar::isEating).findFirst().get();
        float x = eater.getX(), y = eater.getY();
        int hp = apple.getCurrentHp();
        // 0.5 s of stillness shows the eater has stopped; the further 0.15 s is expected to
        // contain at least one bite.
        game.waitSeconds(0.5);
        assertEquals("it stops at the apple", x, eater.getX(), 0);
        assertEquals(y, eater.getY(), 0);
        game.waitSeconds(0.15);
        int bite = hp - apple.getCurrentHp();
        assertTrue("a simple caterpillar bites 4 to 6: " + bite, bite >= 4);

        // The apple (3080 HP) is left 1 HP a second before a wave ends: no wave follows its death.
        game.waitSeconds((29000 - (SystemClock.uptimeMillis() - start) % 15000) % 15000 / 1000.0);
        apple.decreaseHP(apple.getCurrentHp() - 1);
        assertTrue(waitFor(game, 0.7, apple::isDeath));
        // The "CURRENT LEVEL" log entries count the waves started so far.
        int waves = ShadowLog.getLogsForTag("CURRENT LEVEL").size();
        // 1.7 s after death the game scene still shows and no wave has been logged, although the
        // 15 s boundary has passed; 0.2 s later the game over scene is up.
        game.waitSeconds(1.7);
        assertTrue(game.scene() instanceof GameScene);
        assertEquals(waves, ShadowLog.getLogsForTag("CURRENT LEVEL").size());
        game.waitSeconds(0.2);
        assertTrue(game.scene() instanceof GameOverScene);
        // The single kill's 4 coins are stored in the database.
        assertEquals(4, db().getCharInfo().getMoney());
        Cursor played = db().getReadableDatabase().rawQuery("SELECT gamesplayed FROM char", null);
        played.moveToFirst();
        assertEquals(1, played.getInt(0));
        played.close();
    }
}
