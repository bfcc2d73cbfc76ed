/*
 * Sets up a red caterpillar drawn at half size, with 1.3f, Range(8, 12), 90 and 20 passed to
 * Caterpillar, and an empty special().
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SmallCaterpillar2 extends Caterpillar {

	public SmallCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().redCaterpillarAnimation, 1.3f,
				new Range(8, 12), 90, 20);
		// Scaling happens after construction, so it overrides whatever scale the superclass left.
		this.setScale(0.5f);
	}

	@Override
	protected void special() {

	}

}
