/*
 * Strongest boss here: red animation, speed 1, damage range 997–1003, 10000 HP and 40000 money
 * when killed, drawn at 1.5 scale.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class BossCaterpillar5 extends Caterpillar {
	public BossCaterpillar5(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().redCaterpillarAnimation, 1F, new Range(997, 1003), 10000, 40000);		
		setScale(1.5F);
	}

	@Override
	protected void special() {

	}
}
