/*
 * Sets up a black toxic caterpillar drawn at 90% size. It passes 2f, the highest float among these
 * variants, and Range(1, 1), whose two bounds are equal, plus 30 and 3.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class ToxicCaterpillar extends Caterpillar {

	public ToxicCaterpillar(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().toxicBlackCaterpillarAnimation, 2f,
				new Range(1, 1), 30, 3);
		// 0.9 draws the sprite 10% smaller than its texture.
		this.setScale(0.9f);
	}

	@Override
	protected void special() {
		// do nothing
	}

}
