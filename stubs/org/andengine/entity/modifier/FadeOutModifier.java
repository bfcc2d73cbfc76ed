/* Stand-in for AndEngine (outside code): fades an entity from alpha 1 to 0. */
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, 1, 0, pListener);
	}
}
