/*
 * Sets up an orange caterpillar drawn at half size. It uses the same animation and numbers as
 * FenixCaterpillar2 (1.7f, Range(90, 110), 570, 320) but no Fenix parent, and it has no special
 * behaviour.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class SmallCaterpillar4 extends Caterpillar {

	public SmallCaterpillar4(Position position, List<Caterpillar> enemies) {
		super(position, enemies,
				ResourceManager.getInstance().orangeCaterpillarAnimation, 1.7f,
				new Range(90, 110), 570, 320);
		this.setScale(0.5f);
	}

	@Override
	protected void special() {
		// no special movements
	}

}
