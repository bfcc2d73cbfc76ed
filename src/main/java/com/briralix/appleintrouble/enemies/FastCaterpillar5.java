/*
 * Fast enemy at speed 3.5 with damage range 85–115, 1350 HP and a 720 money reward, using the
 * green speed animation.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FastCaterpillar5 extends Caterpillar {
	public FastCaterpillar5(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().speedGreenCaterpillarAnimation, 3.5F, new Range(85, 115), 1350, 720);
	}

	@Override
	protected void special() {
		
	}
}
