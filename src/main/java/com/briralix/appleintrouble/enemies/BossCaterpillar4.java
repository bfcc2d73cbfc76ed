/*
 * Boss enemy with the yellow animation: speed 1, damage range 530–570, 7000 HP and a 20000 money
 * reward, drawn at the smaller 1.5 scale.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class BossCaterpillar4 extends Caterpillar {
	public BossCaterpillar4(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().yellowCaterpillarAnimation, 1F, new Range(530, 570), 7000, 20000);		
		setScale(1.5F);
	}

	@Override
	protected void special() {

	}
}
