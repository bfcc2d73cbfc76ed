/* Stand-in for AndEngine (outside code): a change applied to an item over time. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds of pSecondsElapsed that this modifier used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
