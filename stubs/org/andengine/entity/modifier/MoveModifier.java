/* Stand-in for AndEngine (outside code): moves an entity in a straight line. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * The position is always eased linearly along the line; AndEngine's MoveModifier can also take an
 * ease function.
 */
public class MoveModifier extends EntityModifier {
	private final float mFromX, mFromY, mToX, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY,
			final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFromX = pFromX;
		this.mFromY = pFromY;
		this.mToX = pToX;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone,
				this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
	}
}
