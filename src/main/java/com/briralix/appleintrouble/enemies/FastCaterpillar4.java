/*
 * Fast enemy at speed 3.5, about 2.5 s over 400 px; damage range 50–70, 900 HP and 480 money when
 * killed.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FastCaterpillar4 extends Caterpillar {
	public FastCaterpillar4(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().speedOrangeBlackCaterpillarAnimation, 3.5F, new Range(50, 70), 900, 480);
	}

	@Override
	protected void special() {
		
	}
}
