/*
 * Sets up a brown caterpillar drawn at half size, with 1.3f, Range(2, 3), 10 and 4 passed to
 * Caterpillar, and no special behaviour.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SmallCaterpillar1 extends Caterpillar {

	public SmallCaterpillar1(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().brownCaterpillarAnimation, 1.3f,
				new Range(2, 3), 10, 4);
		// 0.5 halves the drawn width and height, and it is applied after super() has set the
		// entity up.
		this.setScale(0.5f);
	}

	@Override
	protected void special() {
		// does nothing
	}

}
