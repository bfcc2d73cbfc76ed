/*
 * Sets up the strongest listed caterpillar, using strongLigthGreenCaterpillarAnimation, 1.7f,
 * Range(240, 260), 1200 raised to 1800, and 1000. These are the highest Range and int values in
 * this package's shown classes.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class StrongCaterpillar5 extends Caterpillar {

	public StrongCaterpillar5(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().strongLigthGreenCaterpillarAnimation, 1.7f,
				new Range(240, 260), 1800, 1000);
	}

	@Override
	protected void special() {
		//do nothing special
	}

}
