/*
 * Stand-in for AndEngine (outside code): a sprite on a tiled region that steps through frames.
 * Frame indices given to the listener are positions in the animation's frame list.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	public static final int LOOP_CONTINUOUS = -1;

	private static class Animation {
		long[] mFrameDurations;
		int[] mFrames;
		boolean mLoop;
		IAnimationListener mListener;
		boolean mStarted;
		int mFrameIndex;
		long mElapsedMs;
	}

	private Animation mAnimation;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pListener) {
		final Animation animation = new Animation();
		animation.mFrameDurations = pFrameDurations;
		animation.mFrames = pFrames;
		animation.mLoop = pLoop;
		animation.mListener = pListener;
		this.mAnimation = animation;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final Animation animation = this.mAnimation;
		if (animation == null) {
			return;
		}
		final int loopCount = animation.mLoop ? LOOP_CONTINUOUS : 0;
		final IAnimationListener listener = animation.mListener;
		if (!animation.mStarted) {
			animation.mStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, loopCount);
			}
		}
		animation.mElapsedMs += Math.round(pSecondsElapsed * 1000);
		// A callback may start another animation: this one then stops stepping.
		while (this.mAnimation == animation && animation.mFrameDurations[animation.mFrameIndex] > 0
				&& animation.mElapsedMs >= animation.mFrameDurations[animation.mFrameIndex]) {
			animation.mElapsedMs -= animation.mFrameDurations[animation.mFrameIndex];
			final int oldFrameIndex = animation.mFrameIndex;
			int newFrameIndex = oldFrameIndex + 1;
			if (newFrameIndex == animation.mFrames.length) {
				if (!animation.mLoop) {
					this.mAnimation = null;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				newFrameIndex = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, loopCount, loopCount);
				}
			}
			// Only this index moves, and the tile the sprite shows never changes. AndEngine's
			// AnimatedSprite sets its current tile index to the new frame's tile.
			animation.mFrameIndex = newFrameIndex;
			if (listener != null && newFrameIndex != oldFrameIndex) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, newFrameIndex);
			}
		}
	}
}
