/*
 * Shows the end screen: the menu background filling the 800×480 view, with centred text from the
 * end string resource; the back key ends the process.
 */
package com.briralix.appleintrouble.scenes;

import android.content.res.Resources;

import com.briralix.appleintrouble.R;
import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

public class FinishScene extends BaseScene {
	@Override
	public void createScene() {

		Resources res = ResourceManager.getInstance().resources;

		// graphics setup
		setBackground(new SpriteBackground(new Sprite(400, 240, 800, 480, ResourceManager.getInstance().menuBGRegion, vbom)));

		final Text finishText = new Text(400, 240, ResourceManager.getInstance().font40, res.getText(R.string.end)
				.toString(), 20, vbom);
		finishText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(finishText);

	}

	@Override
	public void onBackKeyPressed() {
		// Kills the process outright instead of switching to another scene.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void disposeScene() {
		this.dispose();
	}
}
