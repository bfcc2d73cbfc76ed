/*
 * Sets up a blue caterpillar without special behaviour. It shares 1.7f, Range(53, 67) and 380 with
 * GhostCaterpillar3 and passes 160 as its final value.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SimpleCaterpillar3 extends Caterpillar {

	public SimpleCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().blueCaterpillarAnimation, 1.7f,
				new Range(53, 67), 380, 160);
	}

	@Override
	protected void special() {
		// no special funcionality
	}

}
