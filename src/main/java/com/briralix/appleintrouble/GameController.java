/*
 * AndEngine activity that sets up an 800×480 landscape engine, loads the splash resources, shows
 * the splash scene and switches to the menu two seconds later. It also holds game-wide tuning
 * constants read by other classes, and creates the shared interstitial ad and preferences manager
 * on the UI thread. A running game is paused when the activity pauses, and on destroy the player's
 * money is saved before the process is killed. The engine calls onCreateEngineOptions,
 * onCreateResources and onCreateScene in that order, so ResourceManager is prepared before any
 * scene is built.
 */
package com.briralix.appleintrouble;

import android.content.Context;
import android.media.AudioManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.managers.SharedPreferencesManager;
import com.briralix.appleintrouble.scenes.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameController extends SimpleBaseGameActivity {

    public RenderSurfaceView getRenderSurfaceView() {
        return mRenderSurfaceView;
    }

/** СОЗДАЕМ НАСТРОЙКИ ПРИЛОЖЕНИЯ **/
    // Параметры окна игры
	public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;

    /**
     * The camera covers the fixed 800×480 world, which FillResolutionPolicy stretches to fill the
     * screen.
     */
    public final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

    // Параметры игровых процессов
    public static final long ANIMATION_SPEED    = 30;

    public static final int BOOST_COEF          = 10;   // Множитель, для усиления бустов

    public  static final float LEVEL_CHANGE     = 15f;  // Кол-во секунд, до смены уровня

    public static final float DURATION_COEF     = 45f;  // Коэфициент, на который умножается продолжительность действия усилений, чтоб потом вычислить
                                                        // длительность усиления в зависимости от drawLevel'а(deffense upgrades)

    // Параметры завершения игры
    public static final int FACTOR = 4;                 // Множитель, для формулы расчета награды игроку

    // Зависимости цены и информации от параметров
    public static final float FOOT_PRICE_COEF       = 10f;      // Цена = текущий дамаг * FOOT_PRICE_COEF

    public static final float STRENGTH_PRICE_COEF   = 1.25f;
    public static final float HEALTH_PRICE_COEF     = 1.15f;
    public static final float POTION_PRICE_COEF     = 12f;


    public final static float FIRE_RATE             = 0.33f;
    public final static float FIRE_DAMAGE_COEF      = 0.66f;
    public final static float FIRE_DURATION         = 20f;      // Продолжительность

    public static final float FIRE_PRICE_COEF       = 9f;       // Цена = урон * FIRE_PRICE_COEF


    public final static float FERTILIZER_DURATION   = 30f;      // Продолжительность
    public final static float FERTILIZER_RATE       = 1f;       // Скорость отнимания жизней

    public final static float FERTILIZER_DAMAGE_COEF   = 1f;
    public final static float FERTILIZER_PRICE_COEF = 9f;       // Цена = урон * FERTILIZER_PRICE_COEF

    public final static int FERTILIZER_RADIUS = 200;

    public static final int STRENGTH_PRICE = 270;
    public static final int HEALTH_PRICE = 160;

    public static final float GODMODE_PRICE_COEF = 8f;
    public static final float GODMODE_DURATION = 10f;

    /**
     * Shared statically; it stays null until the runnable posted in onCreateScene has run on the
     * UI thread.
     */
    public static Interstitial interstitial;

/** ЗАПУСК ПРИЛОЖЕНИЯ **/
    @Override
	protected void onCreateResources() {
        // This must run before any loading, since it hands the engine, the activity and the vertex
        // buffer manager to the singleton that later getInstance() calls read.
        ResourceManager.prepareManager(mEngine, this, getVertexBufferObjectManager());
        ResourceManager.getInstance().loadSplashSceneResources();
    }
	
	@Override
	protected Scene onCreateScene() {
        // Sends one screen-view hit named GAME_STARTED each time the scene is created.
        Tracker t = GoogleAnalytics.getInstance(getApplicationContext()).newTracker(R.xml.global_tracker);
        t.setScreenName("GAME_STARTED");
        t.send(new HitBuilders.AppViewBuilder().build());

		// One-shot timer: the handler unregisters itself when it fires, then builds the menu scene
		// two seconds after the splash appears.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
			}
		}));

        // Ad creation and preferences init are posted to the Android UI thread, so they may
        // complete after the splash scene below has been returned.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitial = new Interstitial(getApplicationContext());
                interstitial.loadInterstitial(mRenderSurfaceView);
                SharedPreferencesManager.getInstance().init(GameController.this);
            }
        });

		// The returned splash scene is the first one the engine shows.
		return SceneManager.getInstance().createSplashScene();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), camera);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

        AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // A music volume above 10 is lowered to 6 with no UI flag; volumes of 10 or less are left
        // alone.
        if (mgr.getStreamVolume(AudioManager.STREAM_MUSIC) > 10) {
            mgr.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        }

		return engineOptions;
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running game gets a pause popup; other scenes are unchanged on pause.
        if (SceneManager.getInstance().isCurrentIsGameScene()) {
            ((GameScene) SceneManager.getInstance().getCurrentScene()).setPausePopup();
        }
    }

    @Override
	protected void onDestroy()
	{
		super.onDestroy();

        // The session's money is added to the stored total here, because nothing after killProcess
        // runs.
        DBManager.getInstance().addMoney(Player.getInstance().money);

		// Ending the process means static singletons such as Player start afresh on the next
		// launch.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

    @Override
    public void onBackPressed()
    {
        // The back key goes to whatever scene is current instead of the default activity
        // behaviour.
        SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
    }
}
