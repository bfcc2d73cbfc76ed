/*
 * Sets up a yellow caterpillar without special behaviour. Its values match GhostCaterpillar2
 * except that the last one is 40 instead of 48.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SimpleCaterpillar2 extends Caterpillar {

	public SimpleCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().yellowCaterpillarAnimation, 1.5f,
				new Range(13, 17), 190, 40);
		// Calling special() here has no effect while the override below stays empty.
		this.special();
	}

	@Override
	protected void special() {
		// do nothing, no special movement
	}

}
