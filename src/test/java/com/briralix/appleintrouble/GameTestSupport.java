package com.briralix.appleintrouble;

import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.managers.DBManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each test class runs in a JVM of its own (surefire reuseForks=false): the game keeps its state in
 * singletons that only a new process resets, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestSupport {
    /** The first-install pings (WebService tasks), held instead of sent. */
    protected final List<Runnable> pings = new ArrayList<>();

    @Before
    public void holdPings() {
        ShadowPausedAsyncTask.overrideExecutor(pings::add);
    }

    /** Every scene found all its resources, and every atlas was built (Debug.e logged nothing). */
    @After
    public void noEngineErrors() {
        org.junit.Assert.assertTrue(ShadowLog.getLogsForTag("AndEngine").isEmpty());
    }

    /** Starts the game and waits until the menu replaces the splash. */
    protected GameDriver menu() {
        GameDriver game = new GameDriver();
        game.waitSeconds(2.1);
        return game;
    }

    protected static DBManager db() {
        return DBManager.getInstance();
    }

    protected static void seedStrength(int levels) {
        for (int i = 0; i < levels; i++) {
            db().updateStrength();
        }
    }

    protected static void seedEndurance(int levels) {
        for (int i = 0; i < levels; i++) {
            db().updateEndurance();
        }
    }

    protected static Apple apple(GameDriver game) {
        return game.shown(Apple.class).get(0);
    }

    /** A caterpillar whose centre is on screen, or null. */
    protected static Caterpillar caterpillarOnScreen(GameDriver game) {
        for (Caterpillar caterpillar : game.shown(Caterpillar.class)) {
            if (caterpillar.getX() > 40 && caterpillar.getX() < 760 && caterpillar.getY() > 40 && caterpillar.getY() < 440
                    && !caterpillar.isDeath() && !caterpillar.isEating()) {
                return caterpillar;
            }
        }
        return null;
    }

    /** Waits for a caterpillar on screen and taps it until it is dead. */
    protected static Caterpillar killOne(GameDriver game) {
        org.junit.Assert.assertTrue(waitFor(game, 5, () -> caterpillarOnScreen(game) != null));
        Caterpillar caterpillar = caterpillarOnScreen(game);
        while (!caterpillar.isDeath()) {
            game.tap(caterpillar);
        }
        return caterpillar;
    }

    /** What the engine holds: the loaded textures, and the sounds and music not released. */
    protected static List<Integer> held(GameDriver game) {
        return List.of(game.activity.getTextureManager().getLoadedTextureCount(),
                game.activity.getSoundManager().getSoundCount(), game.activity.getMusicManager().getMusicCount());
    }

    /** Waits, 20 ms at a time, up to the given seconds for the condition. */
    protected static boolean waitFor(GameDriver game, double seconds, java.util.function.BooleanSupplier condition) {
        for (double waited = 0; waited < seconds; waited += 0.02) {
            if (condition.getAsBoolean()) {
                return true;
            }
            game.waitSeconds(0.02);
        }
        return condition.getAsBoolean();
    }
}
