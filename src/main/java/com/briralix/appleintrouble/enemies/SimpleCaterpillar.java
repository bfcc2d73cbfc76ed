/*
 * Sets up the plain green caterpillar. It shares its animation, 1.5f and Range(4, 6) with
 * GhostCaterpillar1 but passes 10 and 4 as its last two values, and its special() does nothing.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SimpleCaterpillar extends Caterpillar {

	public SimpleCaterpillar(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().greenCaterpillarAnimation, 1.5f,
				new Range(4, 6), 10, 4);
	}

	@Override
	protected void special() {
		// This caterpillar doesn't have a special movement
	}
}
