/*
 * Fast enemy: speed 3 makes its trip a third as long as a speed-1 caterpillar's; damage range 4–8,
 * 40 HP, 8 money when killed.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FastCaterpillar extends Caterpillar {
	public FastCaterpillar(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().speedGreenOrangeCaterpillarAnimation, 3F, new Range(4, 8), 40, 8);
	}

	@Override
	protected void special() {
		
	}
}
