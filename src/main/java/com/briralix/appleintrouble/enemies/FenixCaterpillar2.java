/*
 * Sets up a larger orange FenixCaterpillar from fixed constructor values and overrides special()
 * with an empty body, so the parent's special movement is not used.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FenixCaterpillar2 extends FenixCaterpillar {

	public FenixCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().orangeCaterpillarAnimation, 1.7f,
				new Range(90, 110), 570, 320);
		// A scale of 1.15 draws the sprite 15% larger than its texture size.
		this.setScale(1.15f);
	}

	@Override
	protected void special() {
		// this fenix doesn't have a special movement
	}

}
