/*
 * Boss enemy built on Caterpillar: speed 1, damage range 20–40, 800 HP and a 50 money reward,
 * drawn at 1.6 scale once its movement has already started.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class BossCaterpillar1 extends Caterpillar {
	public BossCaterpillar1(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().brownCaterpillarAnimation, 1F, new Range(20, 40), 800, 50);		
		setScale(1.6F);
	}

	@Override
	protected void special() {

	}
}
