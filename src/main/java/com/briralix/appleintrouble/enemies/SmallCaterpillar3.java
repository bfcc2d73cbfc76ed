/*
 * Sets up a grey caterpillar drawn at half size, using 1.3f, Range(28, 32), 180 and 80. special()
 * is left empty.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SmallCaterpillar3 extends Caterpillar {

	public SmallCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().greyCaterpillarAnimation, 1.3f,
				new Range(28, 32), 180, 80);
		// A scale of 0.5 halves the drawn width and height.
		this.setScale(0.5f);
	}

	@Override
	protected void special() {
		
	}

}
