/*
 * Stand-in for AndEngine (outside code): the update loop. It steps on the main Looper every 20 ms of
 * the device clock (so a test's clock drives game time); each step runs the runOnUpdateThread queue,
 * the engine's update handlers, then the scene. Touches on the view are turned into scene
 * coordinates (the camera fills the view; origin bottom left, y up).
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long STEP_MILLISECONDS = 20;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastStepTime;
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastStepTime) / 1000f);
			Engine.this.mLastStepTime = now;
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, STEP_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastStepTime = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mStep, STEP_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mStep);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Drops the update handlers; the runOnUpdateThread queue stays. */
	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/** One step of pSecondsElapsed. Lists are copied first: callbacks add to and clear them. */
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch on the view, in view pixels (origin top left), goes to the HUD, then the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getWidth();
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getHeight();
		final float x = this.mCamera.getXMin() + pMotionEvent.getX() / viewWidth * this.mCamera.getWidth();
		final float y = this.mCamera.getYMin() + (1 - pMotionEvent.getY() / viewHeight) * this.mCamera.getHeight();
		final TouchEvent touchEvent = new TouchEvent(x, y, pMotionEvent.getActionMasked());
		if (this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
	}
}
