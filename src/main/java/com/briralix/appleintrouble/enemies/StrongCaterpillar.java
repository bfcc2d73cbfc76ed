/*
 * Sets up the first strong caterpillar with strongRedYellowCaterpillarAnimation, 1.5f, Range(16,
 * 24), 120 and 20. The width of that Range (8) is larger than in the simple variants of similar
 * size.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class StrongCaterpillar extends Caterpillar {

	public StrongCaterpillar(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().strongRedYellowCaterpillarAnimation, 1.5f,
				new Range(16, 24), 120, 20);
	}

	@Override
	protected void special() {
		// do nothing special
	}
}
