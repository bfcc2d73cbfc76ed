/*
 * Stand-in for AndEngine (outside code): a node of the scene graph. It draws nothing.
 * Positions are centres in the parent's space, whose origin is the parent's lower-left corner, y up.
 * Rotation (degrees, clockwise) and scale turn about the centre.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * collidesWith compares the axis-aligned boxes around each entity's turned corners in scene space,
 * whereas AndEngine's shape collision check tests the turned rectangles themselves, so rotated
 * entities can collide here and not there. Example: two 10 by 10 squares turned 45 degrees,
 * centred at (0,0) and (12,12), each get a box about 14.1 wide. The boxes span -7.07 to 7.07 and
 * 4.93 to 19.07 on both axes and overlap, so this stub reports a hit. The diamonds are 24 apart
 * along the x and y axes together but reach only 7.07 each, so they never touch.
 */
public class Entity implements IEntity, ITouchArea {
	protected float mX, mY, mWidth, mHeight;
	protected float mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mDisposed;
	protected IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isDisposed() {
		return this.mDisposed;
	}

	public void dispose() {
		this.mDisposed = true;
	}

	/** Drawing hook: the stand-in draws nothing. */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	/* Scene graph */

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent: " + pEntity);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	/* Updates */

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers, then update handlers, then children. Each list is copied first, as callbacks add
	 * and remove entries; a finished modifier leaves the entity.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntity child : this.mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/* Coordinates */

	@Override
	public float[] convertLocalCoordinatesToParentCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(this.mRotation);
		final float dx = (pX - this.mWidth / 2) * this.mScaleX;
		final float dy = (pY - this.mHeight / 2) * this.mScaleY;
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		return new float[] { this.mX + dx * cos + dy * sin, this.mY - dx * sin + dy * cos };
	}

	@Override
	public float[] convertParentCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(this.mRotation);
		final float dx = pX - this.mX, dy = pY - this.mY;
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		return new float[] { (dx * cos - dy * sin) / this.mScaleX + this.mWidth / 2,
				(dx * sin + dy * cos) / this.mScaleY + this.mHeight / 2 };
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		float[] point = { pX, pY };
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			point = entity.convertLocalCoordinatesToParentCoordinates(point[0], point[1]);
		}
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<IEntity> chain = new ArrayList<>();
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			chain.add(0, entity);
		}
		float[] point = { pX, pY };
		for (final IEntity entity : chain) {
			point = entity.convertParentCoordinatesToLocalCoordinates(point[0], point[1]);
		}
		return point;
	}

	/** The box in scene coordinates that holds the four turned corners: left, bottom, right, top. */
	public float[] getSceneBounds() {
		final float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { this.mWidth, 0 }, { 0, this.mHeight }, { this.mWidth, this.mHeight } }) {
			final float[] scene = this.convertLocalCoordinatesToSceneCoordinates(corner[0], corner[1]);
			box[0] = Math.min(box[0], scene[0]);
			box[1] = Math.min(box[1], scene[1]);
			box[2] = Math.max(box[2], scene[0]);
			box[3] = Math.max(box[3], scene[1]);
		}
		return box;
	}

	public boolean collidesWith(final Entity pOther) {
		final float[] a = this.getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
