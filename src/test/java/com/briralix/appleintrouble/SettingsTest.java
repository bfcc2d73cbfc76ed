/*
 * Opens the settings popup from the menu and checks that each of three check boxes toggles its
 * flag sprite and writes its SharedPreferences key: music, sound and asound. The squeak sound's
 * play count shows whether a tap squeaked, which depends on the asound value at the time of the
 * tap.
 */
package com.briralix.appleintrouble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

import java.util.List;

public class SettingsTest extends GameTestSupport {
    @Test
    public void checkBoxesToggleAndStoreTheSettings() {
        GameDriver game = menu();
        // The popup's choices are read back from the default preferences of the game's activity.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(game.activity);
        game.tap(game.sprite("gfx/settings.png"));
        // Music and sound on, the squeak off: two of the three flags show.
        assertEquals(2, game.sprites("gfx/checkbox_flag.png").size());
        List<Sprite> boxes = game.sprites("gfx/checkbox_bg.png");
        // Play count before any tap; later counts are compared against it.
        int squeaks = ResourceManager.getInstance().squeekSoundUp.getPlayCount();

        game.tap(boxes.get(0));
        // Each getBoolean default is the opposite of the expected value, so the check fails if the
        // key was never written.
        assertFalse(preferences.getBoolean("music", true));
        assertEquals("no squeak while it is off", squeaks, ResourceManager.getInstance().squeekSoundUp.getPlayCount());
        game.tap(boxes.get(1));
        assertFalse(preferences.getBoolean("sound", true));
        game.tap(boxes.get(2));
        assertTrue(preferences.getBoolean("asound", false));
        // Music and sound are now off and the squeak is on, leaving one flag.
        assertEquals(1, game.sprites("gfx/checkbox_flag.png").size());

        // The squeak setting is read on every play: the next tap squeaks.
        game.tap(boxes.get(0));
        assertTrue(preferences.getBoolean("music", false));
        assertEquals(squeaks + 1, ResourceManager.getInstance().squeekSoundUp.getPlayCount());

        // Close dismisses the settings child scene.
        game.tap(game.sprite("gfx/gameover/close.png"));
        assertNull(game.scene().getChildScene());
    }
}
