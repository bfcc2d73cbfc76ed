/*
 * Shows a 256×256 splash image centred on a white background. The back key is ignored, and
 * disposal unloads the splash resources through ResourceManager.
 */
package com.briralix.appleintrouble.scenes;

import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class SplashScene extends BaseScene {
	@Override
	public void createScene() {
		setBackground(new Background(new Color(1.0f, 1f, 1f)));
		final Sprite splash = new Sprite(0, 0, 256, 256, resourcesManager.getSplashRegion(), vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is turned on for each draw of this sprite, after the default preDraw
				// setup, to soften colour banding.
				pGLState.enableDither();
			}
		};

		// (400, 240) is the centre of the 800×480 view, because sprite positions refer to the
		// sprite's centre.
		splash.setPosition(400, 240);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
		// Doing nothing here keeps the splash from being skipped.
		return;
	}

	@Override
	public void disposeScene() {
		// Only the splash resources are released; the scene itself is not disposed here.
		ResourceManager.getInstance().unloadSplashSceneResources();
	}
}
