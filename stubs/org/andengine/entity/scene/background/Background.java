/* Stand-in for AndEngine (outside code): a scene's plain colour background. */
package org.andengine.entity.scene.background;

import org.andengine.util.adt.color.Color;

public class Background {
	private final Color mColor;

	public Background(final Color pColor) {
		this.mColor = pColor;
	}

}
