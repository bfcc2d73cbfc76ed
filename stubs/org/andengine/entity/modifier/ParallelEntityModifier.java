/* Stand-in for AndEngine (outside code): runs modifiers side by side; done when all are. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Given no modifiers, this finishes on its first update, while AndEngine's parallel modifier
 * throws when it is built from an empty list.
 */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(0, null);
		this.mModifiers = pModifiers;
	}

	@Override
	protected float onUpdateValue(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (final IEntityModifier modifier : this.mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
