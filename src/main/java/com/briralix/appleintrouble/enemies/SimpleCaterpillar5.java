/*
 * Sets up a caterpillar using purpurCaterpillarAnimation. It passes 1.8f, Range(135, 165), 850 and
 * 520, the largest values among the Simple variants, and has an empty special().
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SimpleCaterpillar5 extends Caterpillar {

	public SimpleCaterpillar5(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().purpurCaterpillarAnimation, 1.8f,
				new Range(135, 165), 850, 520);
	}

	@Override
	protected void special() {
		// does not need special movement
	}

}
