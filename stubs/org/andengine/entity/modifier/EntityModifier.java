/*
 * Stand-in for AndEngine (outside code): a modifier that runs for a duration, tells its listener
 * when it starts and finishes, and sets a value from the share of its time that has passed.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private boolean mStarted, mFinished;
	private final IEntityModifierListener mListener;

	public EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = this.onUpdateValue(pSecondsElapsed, pItem);
		if (this.mFinished = this.isDone()) {
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** Advances the time and sets the value; returns the seconds used. */
	protected float onUpdateValue(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValue(pItem, this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return used;
	}

	protected boolean isDone() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
