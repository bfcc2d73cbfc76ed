/*
 * Marks caterpillars that Caterpillar.addDamageToMe may revive once; wasDeath records that the
 * first death happened, and isDeath, while set, makes the caterpillar ignore hits.
 */
package com.briralix.appleintrouble.enemies;

import com.briralix.appleintrouble.helpers.Position;
import com.briralix.appleintrouble.helpers.Range;

import java.util.List;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class FenixCaterpillar extends Caterpillar {
	boolean wasDeath = false;
	boolean isDeath = false;
	
	public FenixCaterpillar(Position position, List<Caterpillar> enemies,
			ITiledTextureRegion pTextureRegion, float speed, Range damage,
			int maxHp, int money) {
		super(position, enemies, pTextureRegion, speed, damage, maxHp, money);
	}
}
