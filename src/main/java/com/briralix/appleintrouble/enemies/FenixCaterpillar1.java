/*
 * Revivable enemy: speed 1.5, damage range 3–5, 100 HP, 16 money per death (32 if killed again
 * after reviving), scaled to 1.15.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.ResourceManager;

import java.util.List;

public class FenixCaterpillar1 extends FenixCaterpillar {
	public FenixCaterpillar1(Position position, List<Caterpillar> enemies) {
		super(position, enemies, ResourceManager.getInstance().orangeCaterpillarAnimation, 1.5F, new Range(3, 5), 100, 16);
		setScale(1.15F);
	}

	@Override
	protected void special() {

	}
}
