/*
 * Sets up a red caterpillar drawn at half size with the same numeric values as SimpleCaterpillar5
 * (1.8f, Range(135, 165), 850, 520). special() does nothing.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SmallCaterpillar5 extends Caterpillar {

	public SmallCaterpillar5(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().redCaterpillarAnimation, 1.8f,
				new Range(135, 165), 850, 520);
		// Only the drawn size shrinks here, while the values passed to super() stay those of the
		// larger variant.
		this.setScale(0.5f);
	}

	@Override
	protected void special() {
		// does nothing
	}

}
