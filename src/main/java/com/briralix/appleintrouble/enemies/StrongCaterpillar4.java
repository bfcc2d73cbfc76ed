/*
 * Sets up a strong caterpillar using strongGreenYellowCaterpillarAnimation, 1.6f, Range(157, 193),
 * 1200 and 680. special() is empty, so only these constants set it apart.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class StrongCaterpillar4 extends Caterpillar {

	public StrongCaterpillar4(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().strongGreenYellowCaterpillarAnimation, 1.6f,
				new Range(157, 193), 1200, 680);
	}

	@Override
	protected void special() {
		// do nothing special
	}

}
