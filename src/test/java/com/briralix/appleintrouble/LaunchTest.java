/*
 * Builds the activity without starting it and sets the music volume to 14, then lets GameDriver
 * run the start-up. It checks the engine options and the lowered music volume. It then checks the
 * splash with its sprite, the analytics start event, the loaded interstitial ad, the installed
 * flag and the single held install ping. Finally the splash must last between 1.9 and 2.1 s before
 * the menu replaces it and the splash region is released.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SharedPreferencesManager;
import com.briralix.appleintrouble.scenes.MenuScene;
import com.briralix.appleintrouble.scenes.SplashScene;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends GameTestSupport {
    @Test
    public void launchShowsTheSplashThenTheMenu() {
        ActivityController<GameController> controller = Robolectric.buildActivity(GameController.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set before setup runs, so the game's start-up finds 14; afterwards it must
        // read 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 14, 0);
        GameDriver game = new GameDriver(controller);

        EngineOptions options = game.activity.getEngine().getEngineOptions();
        assertEquals(ScreenOrientation.LANDSCAPE_FIXED, options.getScreenOrientation());
        assertEquals(800, options.getCamera().getWidth(), 0);
        assertEquals(480, options.getCamera().getHeight(), 0);
        assertTrue(options.getAudioOptions().needsSound() && options.getAudioOptions().needsMusic());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        assertTrue(game.scene() instanceof SplashScene);
        game.sprite("gfx/raccoon2.png");
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg.contains("GAME_STARTED"));
        assertTrue(GameController.interstitial.getInterstitialAd().isLoaded());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(game.activity).getBoolean("installed", false));
        assertEquals(1, pings.size());
        // Initialising the preferences a second time must not queue another ping.
        SharedPreferencesManager.getInstance().init(game.activity);
        assertEquals("the ping goes once", 1, pings.size());

        // 1.9 s in, the splash still shows; by 2.1 s the menu does, which is why menu() waits 2.1
        // s.
        game.waitSeconds(1.9);
        assertTrue(game.scene() instanceof SplashScene);
        game.waitSeconds(0.2);
        assertTrue(game.scene() instanceof MenuScene);
        assertNull(ResourceManager.getInstance().getSplashRegion());
    }
}
