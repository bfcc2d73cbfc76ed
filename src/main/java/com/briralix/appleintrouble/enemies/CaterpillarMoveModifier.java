/*
 * Moves an entity straight from the given start to the fixed point (400, 240) over duration
 * seconds.
 */
package com.briralix.appleintrouble.enemies;

import org.andengine.entity.modifier.MoveModifier;

public class CaterpillarMoveModifier extends MoveModifier {

	public CaterpillarMoveModifier(float duration, float fromX, float fromY) {
		super(duration, fromX, fromY, 400, 240);
	}

}
