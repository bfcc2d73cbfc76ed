/*
 * Sets up a strong caterpillar using strongDarkCaterpillarAnimation, 1.6f, Range(90, 110), 750 and
 * 400. It shares its Range with the 570/320 variants but passes larger final values.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class StrongCaterpillar3 extends Caterpillar {

	public StrongCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().strongDarkCaterpillarAnimation, 1.6f,
				new Range(90, 110), 750, 400);
	}

	@Override
	protected void special() {
		//do nothing special
	}
}
