/* Stand-in for AndEngine (outside code): a scene shown over the camera's view. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
