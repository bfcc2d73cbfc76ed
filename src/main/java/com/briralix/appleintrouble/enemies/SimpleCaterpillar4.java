/*
 * Sets up a light green caterpillar with an empty special(). It passes 1.7f, Range(90, 110), 570
 * and 320, the same numbers as FenixCaterpillar2 and SmallCaterpillar4, with a different
 * animation.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SimpleCaterpillar4 extends Caterpillar {

	public SimpleCaterpillar4(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().lightgreenCaterpillarAnimation, 1.7f,
				new Range(90, 110), 570, 320);
	}

	@Override
	protected void special() {
		// does nothing, no special movements
	}

}
