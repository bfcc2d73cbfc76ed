/* Stand-in for AndEngine (outside code): changes an entity's scale. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * The scale is always eased linearly; AndEngine's ScaleModifier can also take an ease function.
 */
public class ScaleModifier extends EntityModifier {
	private final float mFromScale, mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setScale(this.mFromScale + (this.mToScale - this.mFromScale) * pPercentageDone);
	}
}
