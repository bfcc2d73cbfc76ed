/*
 * Sets up a strong caterpillar using strongBlueRedCaterpillarAnimation, 1.5f, Range(45, 55), 400
 * and 120. It has no special behaviour because special() is empty.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class StrongCaterpillar2 extends Caterpillar {

	public StrongCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().strongBlueRedCaterpillarAnimation, 1.5f,
				new Range(45, 55), 400, 120);
	}

	@Override
	protected void special() {
		//do nothing special
	}

}
