/*
 * Plays the game's sound effects and menu music through three inner groups held by one shared
 * instance. Each call fetches its AndEngine Sound or Music from ResourceManager at call time and
 * checks a switch in SharedPreferencesManager. A null resource or a switch that is off turns the
 * call into a no-op, so callers need no checks of their own. Squeak sounds follow the squeak
 * switch, the other effects follow the sound switch, and the looping menu music follows the music
 * switch.
 */
package com.briralix.appleintrouble.managers;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

public class SoundManager {
	private static final SoundManager INSTANCE = new SoundManager();

	private CommonSounds commonSounds;
	private GameSounds gameSounds;
	private GameOverSounds gameOverSounds;

	public CommonSounds getCommonSounds() {
		return commonSounds;
	}

	public GameSounds getGameSounds() {
		return gameSounds;
	}

	public GameOverSounds getGameOverSounds() {
		return gameOverSounds;
	}

	/**
	 * The inner classes are non-static, so each group is tied to this instance; getInstance always
	 * returns the one built when the class loads.
	 */
	public SoundManager() {
		commonSounds = new CommonSounds();
		gameSounds = new GameSounds();
		gameOverSounds = new GameOverSounds();
	}

	public class CommonSounds {
		public void playSqueekDown() {
			Sound squeekSound = ResourceManager.getInstance().squeekSoundDown;
			// Gated by the squeak preference rather than the general sound switch, so it stays
			// silent until the player turns it on.
			if (SharedPreferencesManager.getInstance().isAnoyingSoundEnabled() && squeekSound != null) {
				squeekSound.play();
			}
		}

		public void playSqueekUp() {
			Sound squeekSound = ResourceManager.getInstance().squeekSoundUp;
			if (SharedPreferencesManager.getInstance().isAnoyingSoundEnabled() && squeekSound != null) {
				squeekSound.play();
			}
		}

		public void playRavyMusic() {
			Music music = ResourceManager.getInstance().musicRavy;
			if (music != null) {
				// Looping is set even while music is off, so the track loops whenever it is
				// resumed later.
				music.setLooping(true);

				// resume carries on from a paused position rather than restarting, and the
				// isPlaying check leaves a running track untouched.
				if (!music.isPlaying() && SharedPreferencesManager.getInstance().isMusicEnabled()) {
					music.resume();
				}
			}
		}

	}

	public class GameSounds {
		public void playPotion() {
			Sound sound = ResourceManager.getInstance().potionSound;
			// Every effect below uses this pattern: fetch the sound at call time, so a later load
			// or unload is seen, then play it only when the sound switch is on.
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playFire() {
			Sound sound = ResourceManager.getInstance().fireSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playOM() {
			Sound sound = ResourceManager.getInstance().omSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playSpray() {
			Sound sound = ResourceManager.getInstance().spraySound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playStomp() {
			Sound sound = ResourceManager.getInstance().stompSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playPljac() {
			Sound sound = ResourceManager.getInstance().pljacSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playTish() {
			Sound sound = ResourceManager.getInstance().tishSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}

		public void playHrum() {
			Sound sound = ResourceManager.getInstance().hrumSound;
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}
	}

	public class GameOverSounds {
		public void playCash() {
			Sound sound = ResourceManager.getInstance().cashSound;
			// The end-of-game group follows the same sound switch as the in-game effects.
			if (SharedPreferencesManager.getInstance().isSoundEnabled() && sound != null) {
				sound.play();
			}
		}
	}

	public static SoundManager getInstance() {
		return INSTANCE;
	}
}
