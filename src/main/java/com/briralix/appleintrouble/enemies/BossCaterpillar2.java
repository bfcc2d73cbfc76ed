/*
 * Boss enemy with the red caterpillar animation: speed 1, damage range 160–200, 1500 HP and a 1200
 * money reward on death, scaled to 1.6.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class BossCaterpillar2 extends Caterpillar {
	public BossCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().redCaterpillarAnimation, 1F, new Range(160, 200), 1500, 1200);
		setScale(1.6F);
	}

	@Override
	protected void special() {

	}
}
