/*
 * Fast enemy at speed 4.5, so 400 px takes about 2 s; fixed damage of 15 per roll, 150 HP, 80
 * money reward.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FastCaterpillar2 extends Caterpillar {
	public FastCaterpillar2(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().speedPinkCaterpillarAnimation, 4.5F, new Range(15, 15), 150, 80);
	}

	@Override
	protected void special() {
		
	}
}
