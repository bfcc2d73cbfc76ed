/*
 * Fast enemy at speed 3 with a fixed damage range of 35 to 35, 500 HP and a 280 money reward on
 * death.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FastCaterpillar3 extends Caterpillar {
	public FastCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().speedBlackRedCaterpillarAnimation, 3F, new Range(35, 35), 500, 280);
	}

	@Override
	protected void special() {
		
	}
}
