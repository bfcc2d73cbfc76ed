/*
 * Keeps the game's saved switches in the app's default shared preferences: music, sound, squeak
 * sound and a one-time install marker. init must run before any other method, because it fills
 * both the preferences and the single editor that every setter reuses. Each setter commits at
 * once. On the first init, while the install marker is still false, a web request is started and
 * the marker is saved.
 */
package com.briralix.appleintrouble.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.briralix.appleintrouble.WebService;

public class SharedPreferencesManager {
	private static SharedPreferencesManager INSTANCE = new SharedPreferencesManager();

	private SharedPreferences.Editor defaultSharedPreferencesEdit;
	private SharedPreferences defaultSharedPreferences;

	public void init(Context context) {
		defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		defaultSharedPreferencesEdit = defaultSharedPreferences.edit();

		if (!getInstalled()) {
			WebService webService = new WebService();
			webService.execute("http://examplestudio.example/test/index.php?app=examplestudio");
			// The marker is written as soon as execute returns, not on the request's result, so
			// later launches never repeat the request.
			setInstalled();
		}

	}

	private void setInstalled() {
		defaultSharedPreferencesEdit.putBoolean("installed", true);
		defaultSharedPreferencesEdit.commit();
	}

	private boolean getInstalled() {
		return defaultSharedPreferences.getBoolean("installed", false);
	}

	public void setMusic(boolean b) {
		defaultSharedPreferencesEdit.putBoolean("music", b);
		defaultSharedPreferencesEdit.commit();
	}

	public boolean isMusicEnabled() {
		// Music and sound count as on until first set, while the squeak switch below counts as
		// off.
		return defaultSharedPreferences.getBoolean("music", true);
	}

	public void setSound(boolean b) {
		defaultSharedPreferencesEdit.putBoolean("sound", b);
		defaultSharedPreferencesEdit.commit();
	}

	public boolean isSoundEnabled() {
		return defaultSharedPreferences.getBoolean("sound", true);
	}

	public void setAnoyingSound(boolean b) {
		defaultSharedPreferencesEdit.putBoolean("asound", b);
		defaultSharedPreferencesEdit.commit();
	}

	public boolean isAnoyingSoundEnabled() {
		return defaultSharedPreferences.getBoolean("asound", false);
	}

	public static SharedPreferencesManager getInstance() {
		return INSTANCE;
	}
}
