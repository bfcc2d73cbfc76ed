/*
 * Builds the main menu and its settings popup. createScene resets the stored level to 0, draws the
 * background and title, and registers five buttons: play, an external link, a shop-image button,
 * settings and exit. setSettingsPopup lays a modal child scene over the menu. Its three checkboxes
 * read and write SharedPreferencesManager switches, and the music checkbox also pauses or resumes
 * the loaded music. Every button acts on touch release, and onActionDown is left empty.
 */
package com.briralix.appleintrouble.scenes;

import android.content.Intent;
import android.net.Uri;

import com.briralix.appleintrouble.GameController;
import com.briralix.appleintrouble.helpers.BoostPopup;
import com.briralix.appleintrouble.helpers.SoundSpriteButton;
import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.managers.SharedPreferencesManager;

import org.andengine.audio.music.Music;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class MenuScene extends BaseScene {
	@Override
	public void createScene() {
		// graphics setup
		DBManager.getInstance().setLevel(0);
		setBackground(new SpriteBackground(new Sprite(400, 240, 800, 480, ResourceManager.getInstance().menuBGRegion, vbom)));

		// Placed relative to the camera size, a third of the way across and 82% of the way up.
		final Sprite title = new Sprite(GameController.CAMERA_WIDTH / 3, GameController.CAMERA_HEIGHT * 0.82f, ResourceManager.getInstance().titleRegion, vbom);
		attachChild(title);

		final ITextureRegion playRegion = ResourceManager.getInstance().gamepadRegion;
		// Drawn at the region size divided by 1.7; for example, a 170-pixel-wide region shows 100
		// pixels wide.
		SoundSpriteButton play = new SoundSpriteButton(640f, GameController.CAMERA_HEIGHT * 0.245f, playRegion.getWidth() / 1.7f, playRegion.getHeight() / 1.7f,
				playRegion, vbom) {
			@Override
			protected void onActionUp() {
				// If any achievement count is stored, the boost popup comes first. Otherwise the
				// level is reset again and the game scene starts directly.
				if (DBManager.getInstance().getAchieved() > 0) {
					BoostPopup.setBoostPopup(MenuScene.this);
				} else {
					DBManager.getInstance().setLevel(0);
					SceneManager.getInstance().createGameScene();
				}
			}

			@Override
			protected void onActionDown() {
			}
		};

		final ITextureRegion facebookRegion = ResourceManager.getInstance().facebookRegion;
		// Anchored from the top-right of the 800×480 view. For a 300×300 region the centre is
		// (700, 380) and the drawn size is 120×120, spanning x from 640 to 760.
		SoundSpriteButton facebook = new SoundSpriteButton(
				800 - facebookRegion.getWidth() / 3,
				480 - facebookRegion.getHeight() / 3,
				facebookRegion.getWidth() / 2.5f,
				facebookRegion.getHeight() / 2.5f,
				facebookRegion,
				vbom) {
			@Override
			protected void onActionUp() {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplestudio"));

				// The view intent is started through gameController, so whatever app handles such
				// URLs opens the page.
				gameController.startActivity(browserIntent);
			}

			@Override
			protected void onActionDown() {
			}
		};

		final ITextureRegion storeRegion = ResourceManager.getInstance().shopRegion;
		SoundSpriteButton store = new SoundSpriteButton(256f, 52.80f, storeRegion.getWidth() / 2, storeRegion.getHeight() / 2,
				storeRegion, vbom) {
			@Override
			protected void onActionUp() {
				// The shop-image button switches to the game-over scene through SceneManager.
				SceneManager.getInstance().createGameOverScene();
			}

			@Override
			protected void onActionDown() {
			}
		};

		final ITextureRegion settingsRegion = ResourceManager.getInstance().settingsRegion;
		SoundSpriteButton settings = new SoundSpriteButton(168f, 52.80f, settingsRegion.getWidth() / 2, settingsRegion.getHeight() / 2,
				settingsRegion, vbom) {
			@Override
			protected void onActionUp() {
				setSettingsPopup();
			}

			@Override
			protected void onActionDown() {
			}
		};

		final ITextureRegion exitRegion = ResourceManager.getInstance().exitRegion;
		SoundSpriteButton exit = new SoundSpriteButton(44f, 52.80f, exitRegion.getWidth() / 4, exitRegion.getHeight() / 4, exitRegion,
				vbom) {
			@Override
			protected void onActionUp() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			protected void onActionDown() {
			}
		};

		// Each button must be attached to be drawn and registered to receive touches; the attach
		// order also sets the drawing order.
		attachChild(settings);
		registerTouchArea(settings);
		attachChild(store);
		registerTouchArea(store);
		attachChild(facebook);
		registerTouchArea(facebook);
		attachChild(play);
		registerTouchArea(play);
		attachChild(exit);
		registerTouchArea(exit);
		// With binding on, a touch that starts on a button keeps going to that button until
		// release, even if the finger slides off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	/**
	 * Builds a fresh popup scene on every call, reading the current switches so the checkboxes
	 * show the stored state at the moment it opens.
	 */
	public void setSettingsPopup() {
		final Scene popupScene = new Scene();

		// With the background disabled, the menu stays visible beneath the dimming layer.
		popupScene.setBackgroundEnabled(false);

		Rectangle bg = new Rectangle(400, 240, 800, 480, vbom);
		// Black at 50% alpha dims the whole 800×480 menu behind the popup.
		bg.setColor(0, 0, 0, 0.5f);
		popupScene.attachChild(bg);

		final ITextureRegion popupRegion = ResourceManager.getInstance().popupRegion;
		final Sprite popup = new Sprite(400, 240, popupRegion.getWidth() / 4.4f, popupRegion.getHeight() / 3, popupRegion, vbom);

		popupScene.attachChild(popup);

		// SPRITES
		final ITextureRegion checkboxFlagRegion = ResourceManager.getInstance().checkboxFlagRegion;
		// The flags are attached to popup, so these are popup-local coordinates: x is a fifth of
		// its width, and y is 82%, 53% and 23% of its height for music, sound and squeak.
		final Sprite musicCheckboxFlag = new Sprite(popup.getWidth() / 5, popup.getHeight() * 0.82f, checkboxFlagRegion.getWidth() / 2.2f,
				checkboxFlagRegion.getHeight() / 2.0f, checkboxFlagRegion, vbom);
		if (!SharedPreferencesManager.getInstance().isMusicEnabled()) {
			musicCheckboxFlag.setVisible(false);
		}

		final Sprite soundCheckboxFlag = new Sprite(popup.getWidth() / 5, popup.getHeight() * 0.53f, checkboxFlagRegion.getWidth() / 2.2f,
				checkboxFlagRegion.getHeight() / 2.0f, checkboxFlagRegion, vbom);
		if (!SharedPreferencesManager.getInstance().isSoundEnabled()) {
			soundCheckboxFlag.setVisible(false);
		}

		final Sprite anoyingSoundCheckboxFlag = new Sprite(popup.getWidth() / 5, popup.getHeight() * 0.23f,
				checkboxFlagRegion.getWidth() / 2.2f, checkboxFlagRegion.getHeight() / 2.2f, checkboxFlagRegion, vbom);

		if (!SharedPreferencesManager.getInstance().isAnoyingSoundEnabled()) {
			anoyingSoundCheckboxFlag.setVisible(false);
		}

		// BUTTONS
		final ITextureRegion checkboxBgRegion = ResourceManager.getInstance().checkboxBgRegion;
		SoundSpriteButton musicCheckboxBg = new SoundSpriteButton(popup.getWidth() / 4.5f, popup.getHeight() * 0.82f,
				checkboxBgRegion.getWidth() / 2.5f, checkboxBgRegion.getHeight() / 2.5f, checkboxBgRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Flips the music switch from its stored value and updates the flag to match.
				// Disabling pauses the music only if it is playing; enabling resumes it.
				Music music = ResourceManager.getInstance().music;
				if (SharedPreferencesManager.getInstance().isMusicEnabled()) {
					musicCheckboxFlag.setVisible(false);
					SharedPreferencesManager.getInstance().setMusic(false);
					if (music != null && music.isPlaying()) {
						music.pause();
					}
				} else {
					musicCheckboxFlag.setVisible(true);
					SharedPreferencesManager.getInstance().setMusic(true);
					if (music != null) {
						music.resume();
					}
				}
			}

			@Override
			protected void onActionDown() {
			}
		};
		// The background goes in before its flag, so the flag draws on top. Only the background is
		// registered for touches.
		popup.attachChild(musicCheckboxBg);
		popupScene.registerTouchArea(musicCheckboxBg);
		popup.attachChild(musicCheckboxFlag);

		SoundSpriteButton soundCheckboxBg = new SoundSpriteButton(popup.getWidth() / 4.5f, popup.getHeight() * 0.53f,
				checkboxBgRegion.getWidth() / 2.5f, checkboxBgRegion.getHeight() / 2.5f, checkboxBgRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Only future SoundManager play calls see the new value; sounds already playing
				// are not stopped.
				if (SharedPreferencesManager.getInstance().isSoundEnabled()) {
					soundCheckboxFlag.setVisible(false);
					SharedPreferencesManager.getInstance().setSound(false);
				} else {
					soundCheckboxFlag.setVisible(true);
					SharedPreferencesManager.getInstance().setSound(true);
				}
			}

			@Override
			protected void onActionDown() {
			}
		};
		popup.attachChild(soundCheckboxBg);
		popupScene.registerTouchArea(soundCheckboxBg);
		popup.attachChild(soundCheckboxFlag);

		SoundSpriteButton anoyingSoundCheckboxBg = new SoundSpriteButton(popup.getWidth() / 4.5f, popup.getHeight() * 0.24f,
				checkboxBgRegion.getWidth() / 2.5f, checkboxBgRegion.getHeight() / 2.5f, checkboxBgRegion, vbom) {
			@Override
			protected void onActionUp() {
				// Controls the squeak sounds that SoundManager gates separately from the general
				// sound switch.
				if (SharedPreferencesManager.getInstance().isAnoyingSoundEnabled()) {
					anoyingSoundCheckboxFlag.setVisible(false);
					SharedPreferencesManager.getInstance().setAnoyingSound(false);
				} else {
					anoyingSoundCheckboxFlag.setVisible(true);
					SharedPreferencesManager.getInstance().setAnoyingSound(true);
				}
			}

			@Override
			protected void onActionDown() {
			}
		};
		popup.attachChild(anoyingSoundCheckboxBg);
		popupScene.registerTouchArea(anoyingSoundCheckboxBg);
		popup.attachChild(anoyingSoundCheckboxFlag);

		final ITextureRegion popupCloseRegion = ResourceManager.getInstance().popupCloseRegion;
		// Placed near the popup's top-right corner; for a 64×64 region the centre sits 4 pixels in
		// from each edge.
		final SoundSpriteButton close = new SoundSpriteButton(popup.getWidth() - popupCloseRegion.getWidth() / 16f, popup.getHeight()
				- popupCloseRegion.getHeight() / 16f, popupCloseRegion.getWidth() / 2, popupCloseRegion.getHeight() / 2, popupCloseRegion,
				vbom) {
			@Override
			protected void onActionUp() {
				// Clearing the child scene removes the popup, and touches go back to the menu
				// buttons.
				clearChildScene();
			}

			@Override
			protected void onActionDown() {
			}
		};

		// TEXT
		Text musicText = new Text(popup.getWidth() / 1.4f, popup.getHeight() * 0.82f, ResourceManager.getInstance().font16Yellow, "MUSIC",
				vbom);
		// Labels sit at about 71% of the popup width (width / 1.4) and wrap by words at 60% of
		// that width.
		musicText.setHorizontalAlign(HorizontalAlign.LEFT);
		musicText.setAutoWrap(AutoWrap.WORDS);
		musicText.setAutoWrapWidth(popup.getWidth() * 0.6f);
		popup.attachChild(musicText);

		Text soundText = new Text(popup.getWidth() / 1.4f, popup.getHeight() * 0.53f, ResourceManager.getInstance().font16Yellow, "SOUND",
				vbom);
		soundText.setHorizontalAlign(HorizontalAlign.LEFT);
		soundText.setAutoWrap(AutoWrap.WORDS);
		soundText.setAutoWrapWidth(popup.getWidth() * 0.6f);
		popup.attachChild(soundText);

		Text anoyingSoundText = new Text(popup.getWidth() / 1.4f, popup.getHeight() * 0.22f, ResourceManager.getInstance().font16Yellow,
				"ANOYING SQUEEK SOUND", vbom);
		anoyingSoundText.setHorizontalAlign(HorizontalAlign.LEFT);
		anoyingSoundText.setAutoWrap(AutoWrap.WORDS);
		anoyingSoundText.setAutoWrapWidth(popup.getWidth() * 0.6f);
		popup.attachChild(anoyingSoundText);

		popup.attachChild(close);
		popupScene.registerTouchArea(close);
		popupScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Modal draw is false, so the menu is still drawn underneath, while modal update and touch
		// stop it from updating or taking input until the popup closes.
		setChildScene(popupScene, false, true, true);
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the menu ends the process rather than navigating elsewhere.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void disposeScene() {
		// The scene is detached from its parent before dispose releases it.
		this.detachSelf();
		this.dispose();
	}
}
