/* Stand-in for AndEngine (outside code): runs modifiers one after the other. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Given no modifiers, this finishes on its first update, while AndEngine's sequence modifier
 * throws when it is built from an empty list.
 */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		super(0, null);
		this.mModifiers = pModifiers;
	}

	@Override
	protected float onUpdateValue(final float pSecondsElapsed, final IEntity pItem) {
		float left = pSecondsElapsed;
		while (this.mCurrent < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrent];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return this.mCurrent >= this.mModifiers.length;
	}
}
