/*
 * Boss enemy with the grey animation at speed 1, so it covers 400 px in about 8.9 s; damage range
 * 300–400, 4000 HP, 2500 money, 1.6 scale.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class BossCaterpillar3 extends Caterpillar {
	public BossCaterpillar3(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().greyCaterpillarAnimation, 1F, new Range(300, 400), 4000, 2500);		
		setScale(1.6F);
	}

	@Override
	protected void special() {

	}
}
