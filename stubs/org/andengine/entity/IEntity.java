/* Stand-in for AndEngine (outside code): what modifiers and parents see of an entity. */
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	IEntity getParent();

	void setParent(IEntity pParent);

	boolean detachChild(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);

	float[] convertParentCoordinatesToLocalCoordinates(float pX, float pY);

	float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY);
}
