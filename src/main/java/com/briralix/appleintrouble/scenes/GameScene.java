/*
 * Runs one play session: caterpillars spawn on a timer and, when they touch the apple, bite it
 * until it dies or the scripted waves run out. createScene builds the apple and a HUD with money,
 * health, a pause button and the stocked items. It then starts two timers: a scene-level spawn
 * timer, and an engine-level wave timer that calls changeSpawnCoefs to load each wave's
 * spawnCoefs, respawn delay and type markers. onManagedUpdate checks each enemy every frame
 * against the fire zones, the fertilizer radius and the apple, and starts the bites that end in a
 * game-over teardown. Pausing stops the scene's timers but not the engine-level wave timer, so
 * setPausePopup and its resume button track the wave time already played in
 * changeLevelTimerElapsed.
 */
package com.briralix.appleintrouble.scenes;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import com.briralix.appleintrouble.Apple;
import com.briralix.appleintrouble.GameController;
import com.briralix.appleintrouble.Item;
import com.briralix.appleintrouble.Items;
import com.briralix.appleintrouble.Player;
import com.briralix.appleintrouble.R;
import com.briralix.appleintrouble.enemies.Caterpillar;
import com.briralix.appleintrouble.enemies.CaterpillarFactory;
import com.briralix.appleintrouble.enemies.ToxicCaterpillar;
import com.briralix.appleintrouble.helpers.CountTimerHandler;
import com.briralix.appleintrouble.helpers.HitObjectPool;
import com.briralix.appleintrouble.helpers.Range;
import com.briralix.appleintrouble.managers.DBManager;
import com.briralix.appleintrouble.managers.ResourceManager;
import com.briralix.appleintrouble.managers.SceneManager;
import com.briralix.appleintrouble.managers.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class GameScene extends BaseScene {
    /**
     * Shared through the static field; the game-over teardown replaces it with a fresh pool, so
     * the next session starts with a new one.
     */
    public static HitObjectPool hitObjectPool = new HitObjectPool();
    /**
     * Gives other code access to the money counter; the Text was built with room for 7 characters,
     * as was the heart counter.
     */
    public Text getMoneyText() {
        return moneyText;
    }
    public Text getHeartText() {
        return heartText;
    }
    private Text heartText;
    private Text moneyText;
    private Apple apple;
    /**
     * Every caterpillar spawned, regular or boss, is appended here; onManagedUpdate walks this
     * list each frame, and the stomp item and the game-over teardown loop over it.
     */
    private List<Caterpillar> enemies;
    private HUD hud;
    private boolean isPause = false;
    /**
     * teller shows wave messages and waveTeller shows the "wave: n" counter just above it; both
     * fade in through showTeller and out through hideTeller.
     */
    private Text teller, waveTeller;
    /**
     * Hit zones of the active fire traps, read every frame by onManagedUpdate; initFire appends
     * two per trap, and that trap's expiry timer swaps in a list without them.
     */
    private List<Rectangle> fire;
    private Resources resources;
    /**
     * Seconds of the current wave already played before pauses; setPausePopup adds to it, and the
     * wave timer callback resets it to 0 when a wave ends.
     */
    private float changeLevelTimerElapsed;
    /**
     * Looping wave timer, registered on the engine rather than on this scene, so setIgnoreUpdate
     * on the scene does not stop it.
     */
    private TimerHandler changeLevelTimerHandler;
    /**
     * Wave counter. It starts at the player's stored level, and changeSpawnCoefs raises it by one
     * before choosing a wave, so a stored level of 0 plays wave 1 first.
     */
    private int currentLevel;
    /**
     * Markers for the current wave. Only the keys are checked, except "boss", whose value lists
     * the ids passed to spawnCaterpillar(int). It is replaced by a new map at each wave change.
     */
    private HashMap<String, int[]> type = new HashMap<String, int[]>();
    private TimerHandler spawnTimerHandler;
    /**
     * 31 slots, cleared and refilled for each wave by changeSpawnCoefs.
     */
    private int[] spawnCoefs;
    /**
     * Base delay in seconds between regular spawns; the spawn timer adds a random 0 to 1 s on top.
     */
    private float respawn;
    /**
     * Rolls bite damage; seeded from the clock so each session rolls differently.
     */
    private final Random random = new Random(System.currentTimeMillis());
    /**
     * Builds caterpillars: the no-argument spawnCaterpillar for regular spawns, and
     * spawnCaterpillar(int) for the bosses listed under "boss".
     */
    private CaterpillarFactory caterpillarFactory = new CaterpillarFactory(spawnCoefs, enemies);
    /**
     * Holds the most recent fertilizer timer; only that timer may reset the radius when it fires.
     */
    private TimerHandler fertilizerTimeHandler;

    @Override
    public void createScene() {
        // Starts the session. Money begins at 0, and the apple's health starts at the player's
        // maxHp as refreshed by updateStats.
        SoundManager.getInstance().getCommonSounds().playRavyMusic();
        Player.getInstance().updateStats();
        resources = ResourceManager.getInstance().resources;
        isPause = false;
        Player.getInstance().money = 0;
        enemies = new ArrayList<>();
        fire = new ArrayList<>();
        // The background fills the 800 by 480 scene centred at (400, 240), the same centre the
        // fertilizer zone is measured from.
        setBackground(new SpriteBackground(new Sprite(400, 240, 800, 480, ResourceManager.getInstance().getGameBgRegion(), vbom)));
        // The apple must exist before initHUD, which reads its current HP into the heart counter.
        apple = new Apple(Player.getInstance().maxHp);
        attachChild(apple);
        // initHUD creates hud, which initItems attaches its buttons to, so it must run first.
        initHUD();
        // The first regular spawn comes 0.5 s after this, once the scene updates; by then
        // spawnCoefs below is set.
        startSpawning();
        initItems();
        // Both tellers are created before runLevelIncreasingProcess and changeSpawnCoefs, which
        // write to them straight away.
        teller = new Text(400, 384, ResourceManager.getInstance().font30, "", 45, vbom);
        teller.setVisible(false);
        waveTeller = new Text(400, 432, ResourceManager.getInstance().font20Orange, "", 20, vbom);
        waveTeller.setVisible(false);
        runLevelIncreasingProcess();
        // Must be allocated before changeSpawnCoefs below, which clears and fills it; 31 slots
        // cover the highest index used, 30.
        spawnCoefs = new int[31];
        currentLevel = Player.getInstance().level;
        respawn = 1;
        // Loads the first wave immediately; every later wave comes from the wave timer.
        changeSpawnCoefs();
        // Attached after the apple, so the messages draw above it.
        attachChild(teller);
        attachChild(waveTeller);
    }

    /**
     * Shows text on the main teller.
     */
    private void showTeller(final CharSequence text) {
        showTeller(teller, text);
    }

    /**
     * Sets the text and fades it in over 0.5 s. Meanwhile it grows from 0 to 1.3 times its size in
     * 0.7 s and settles back to 1 in 0.3 s, so the entry takes 1 s. The text must fit the capacity
     * the Text was built with: 45 characters for teller, 20 for waveTeller.
     */
    private void showTeller(Text teller, final CharSequence text) {
        teller.setText(text);
        teller.setVisible(true);
        teller.setAlpha(0);
        teller.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 0, 1),
                new SequenceEntityModifier(new ScaleModifier(0.7f, 0, 1.3f), new ScaleModifier(0.3f, 1.3f, 1))));
    }

    private void hideTeller() {
        hideTeller(teller);
    }

    /**
     * Keeps the text fully shown for 4 s, then fades it out over 2 s and hides it, about 6 s after
     * the call. If showTeller runs again within that window, the earlier timer still fades the new
     * text.
     */
    private void hideTeller(final Text teller) {
        registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                teller.registerEntityModifier(new AlphaModifier(2, 1, 0, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) { }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        teller.setVisible(false);
                    }
                }));
            }
        }));
    }

    /**
     * Opens the pause dialog, with the popup drawn at a sixth of its texture size, a pause caption
     * and a play button at half size, and freezes the game scene.
     */
    public void setPausePopup() {
        final Scene popupScene = new Scene();
        popupScene.setBackgroundEnabled(false);
        final ITextureRegion popupRegion = ResourceManager.getInstance().popupRegion;
        final Sprite popup = new Sprite(400, 240, popupRegion.getWidth() / 6, popupRegion.getHeight() / 6, popupRegion, vbom);
        popupScene.attachChild(popup);
        final Font font20Yellow = ResourceManager.getInstance().font20Yellow;
        final Text pause = new Text(popup.getWidth() / 2, popup.getHeight()*0.8f, font20Yellow, resources.getText(R.string.pause).toString(), 7, vbom);
        popup.attachChild(pause);
        final ITextureRegion playPopupRegion = ResourceManager.getInstance().playPopupRegion;
        final Sprite play = new Sprite(popup.getWidth() / 2, popup.getHeight() / 2.5f, playPopupRegion.getWidth() / 2,
                playPopupRegion.getHeight() / 2, playPopupRegion, vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // resume the wave timer with the time that was left before pausing
                float timerSeconds = (type.containsKey("rest") ? 7.5f : GameController.LEVEL_CHANGE) - changeLevelTimerElapsed;
                // Example: if a wave is L seconds long and the player paused 12 s into it,
                // timerSeconds is L - 12, so the wave still lasts L seconds of play. The wave
                // timer callback later restores the full length.
                changeLevelTimerHandler.setTimerSeconds(timerSeconds);
                // reset restarts the count from 0 with the shortened length; without it, the
                // seconds the engine counted during the pause would still apply.
                changeLevelTimerHandler.reset();
                // Removes the popup, then lets the scene's own timers and spawns run again.
                clearChildScene();
                GameScene.this.setIgnoreUpdate(false);
                isPause = false;
                return true;
            }
        };
        popup.attachChild(play);
        popupScene.registerTouchArea(play);
        // isPause makes the engine-level wave timer skip its work if it fires during the pause.
        isPause = true;
        // Adds to the elapsed time instead of overwriting it, because the timer was reset on the
        // last resume. Pausing at 10 s, then again 5 s after resuming, gives a total of 15 s.
        changeLevelTimerElapsed += changeLevelTimerHandler.getTimerSecondsElapsed();
        // Stops this scene's updates, and with them spawning, the caterpillar checks and the scene
        // timers, but not the engine-level wave timer.
        setIgnoreUpdate(true);
        // With these AndEngine flags, the game stays drawn beneath the popup, while updates and
        // touches go only to the popup.
        setChildScene(popupScene, false, true, true);
    }

    /**
     * Starts the fertilizer effect. A positive radius switches on the pesticide check in
     * onManagedUpdate for enemies near the centre.
     */
    private void initFertilizer() {
        Player.getInstance().radius = GameController.FERTILIZER_RADIUS;
        // The green cloud covers the same circle around (400, 240) that the distance check in
        // onManagedUpdate uses.
        final CircleParticleEmitter particleEmitter = new CircleParticleEmitter(400, 240, Player.getInstance().radius);
        // Emits 100 particles per second with at most 200 alive. Each lives 2 s, grows to 0.6
        // scale and fades out during its last half second.
        final SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 100, 100, 200, ResourceManager.getInstance().particleRegion, vbom);
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0.15f, 0.30f, 0.15f));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-10, 10, -10, 10));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(2.0f));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 2.0f, 0.0f, 0.6f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1.5f, 2.0f, 1.0f, 0.0f));
        attachChild(particleSystem);
        // After 30 s the effect ends: the particles are removed and, unless a later fertilizer is
        // still running, radius goes back to 0, which switches the pesticide check off.
        registerUpdateHandler(fertilizerTimeHandler = new TimerHandler(GameController.FERTILIZER_DURATION, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                particleSystem.detachSelf();
                // The field holds the newest timer, so if a second fertilizer started before this
                // one ended, this older timer leaves the radius on.
                if (pTimerHandler == fertilizerTimeHandler) { Player.getInstance().radius = 0; }
            }
        }));
    }

    /**
     * Starts one fire trap. Two invisible 400 by 50 rectangles, centred at (400, 408) near the top
     * and (400, 72) near the bottom, act as hit zones, each with a flame particle system over it.
     */
    private void initFire() {
        final List<SpriteParticleSystem> spriteParticleSystems = new ArrayList<>();
        final List<Rectangle> rectangles = new ArrayList<>();
        // Kept invisible; it exists only for collidesWith in onManagedUpdate, and it is attached
        // to the scene so its position is in scene coordinates.
        Rectangle rectangle = new Rectangle(-100, -100, 400, 50, ResourceManager.getInstance().vbom);
        rectangle.setVisible(false);
        attachChild(rectangle);
        rectangle.setPosition(400, 408);
        // Added both to the shared fire list, read every frame, and to the local list that the
        // expiry timer later takes out again.
        fire.add(rectangle);
        rectangles.add(rectangle);
        RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(400, 408, 400, 50);
        // 110 flame particles per second with at most 360 alive, each expiring after 1 s. The
        // SRC_ALPHA and ONE blend function adds overlapping flames together, so they brighten.
        SpriteParticleSystem particleSystem = new SpriteParticleSystem(particleEmitter, 110, 110, 360, ResourceManager.getInstance().fireParticleRegion, vbom);
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 0f, 0f));
        particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.0f));
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-4.0f, 4.0f, -4.0f, 4.0f));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(45.0f, 500.0f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 1.2f, 1.0f, 3.0f));
        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.7f, 1.0f, 1, 1, 0f, 0.5f, 0f, 0f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1f, 1.2f, 1.0f, 0.0f));
        attachChild(particleSystem);
        spriteParticleSystems.add(particleSystem);
        // Second zone along the bottom of the screen, set up the same way as the top one.
        rectangle = new Rectangle(-100, -100, 400, 50, ResourceManager.getInstance().vbom);
        rectangle.setVisible(false);
        attachChild(rectangle);
        rectangle.setPosition(400, 72);
        fire.add(rectangle);
        rectangles.add(rectangle);
        particleEmitter = new RectangleParticleEmitter(400, 72, 400, 50);
        particleSystem = new SpriteParticleSystem(particleEmitter, 110, 110, 360, ResourceManager.getInstance().fireParticleRegion, vbom);
        particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 0f, 0f));
        particleSystem.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.0f));
        particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-4.0f, 4.0f, -4.0f, 4.0f));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(45.0f, 500.0f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1f));
        particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 1.2f, 1.0f, 3.0f));
        particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.7f, 1.0f, 1, 1, 0f, 0.5f, 0f, 0f));
        particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1f, 1.2f, 1.0f, 0.0f));
        attachChild(particleSystem);
        spriteParticleSystems.add(particleSystem);
        // After 20 s this trap's flames and hit zones are removed.
        registerUpdateHandler(new TimerHandler(GameController.FIRE_DURATION, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                unregisterUpdateHandler(pTimerHandler);
                for (final SpriteParticleSystem spriteParticleSystem : spriteParticleSystems) {
                    spriteParticleSystem.detachSelf();
                    for (Rectangle rectangle : rectangles) {
                        // Moving the rectangle off screen, as well as detaching it, means no
                        // caterpillar on screen overlaps it while the list still holds it, until
                        // the posted swap runs.
                        rectangle.setPosition(-100, -100);
                        rectangle.setVisible(false);
                        rectangle.detachSelf();
                    }
                    ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is swapped for one without this trap's rectangles on the
                            // update thread, between frames, and is not changed in place, so
                            // onManagedUpdate is not iterating it when it changes.
                            List<Rectangle> rest = new ArrayList<Rectangle>(fire);
                            rest.removeAll(rectangles);
                            fire = rest;
                        }
                    });
                }
            }
        }));
    }

    /**
     * Runs every frame while the scene is not paused. super comes first, so children and handlers
     * update before the checks below.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Applies fire, fertilizer and apple contact to each caterpillar, in that order.
        for (final Caterpillar enemy: enemies) {
            // Becomes true when the caterpillar touches a fire zone, or when the zone it was last
            // burned by is still in fire.
            boolean stillCollide = false;
            for(Rectangle rectangle : fire) {
                if (enemy.getCollisionRectangle() != null) {
                    // Once a caterpillar is burning, it counts as still in the fire while its
                    // stored rectangle stays in the list, even after it moves off that rectangle,
                    // so the burn lasts until that trap expires.
                    if (enemy.getCollisionRectangle().equals(rectangle)) { stillCollide = true; }
                }
                // startDealDamageToMeWithFire is called on every frame of overlap, not only on the
                // first.
                if (enemy.collidesWith(rectangle)) { enemy.startDealDamageToMeWithFire(rectangle); stillCollide = true; }
            }
            // Burning stops only on a frame where no zone matched.
            if (!stillCollide) { enemy.stopDealDamageToMeWithFire(); }
            // radius is 0 except while a fertilizer effect runs; see initFertilizer and initItems.
            if (Player.getInstance().radius > 0) {
                double differenceX = enemy.getX() - 400;
                double differenceY = enemy.getY() - 240;
                // Distance from the screen centre (400, 240). The 60 widens the zone beyond
                // radius. With a radius of 250, a caterpillar at (700, 240) is 300 away, and 300 -
                // 60 = 240 < 250, so it is hit; one at (720, 240) gives 260 and is not.
                float distance = (float) Math.sqrt(Math.pow(differenceX, 2) + Math.pow(differenceY, 2));
                // No pesticide damage once the apple is dead.
                if (!apple.isDeath() && distance - 60 < Player.getInstance().radius) {
                    enemy.startDealDamageToMeWithPesticides();
                }
            }
            if (enemy.collidesWith(apple)) {
                // isEating is set just below, so this block runs once per caterpillar even though
                // the overlap is seen on every frame.
                if (!enemy.isEating()) {
                    // Besides biting, a toxic caterpillar starts a counted timer. Each time the
                    // timer fires, the caterpillar takes 666 damage and the apple takes a random
                    // hit.
                    if (enemy instanceof ToxicCaterpillar) {
                        final Range damage = enemy.getDamage();
                        CountTimerHandler toxicTimerHandler = new CountTimerHandler(1, 10, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                enemy.addDamageToMe(666f);
                                // Random damage from min to max inclusive: nextInt(max - min + 1)
                                // yields 0 to max - min. With min 3 and max 5 that is 0..2, so
                                // 3..5. The range needs max >= min, because nextInt rejects a
                                // bound of 0 or less.
                                apple.decreaseHP(random.nextInt(damage.getMaxDamage() - damage.getMinDamage() + 1) + damage.getMinDamage());
                                if (apple.isDeath()) {
                                    // The teardown is posted to run on the update thread between
                                    // updates, so the handlers are not cleared while they are
                                    // being iterated.
                                    ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (Caterpillar caterpillar : enemies) {
                                                // Each caterpillar's own handler is removed, so none
                                                // of them keeps acting.
                                                caterpillar.removeUpdateHandler();
                                            }
                                            // Gives the static field a new pool, so the next
                                            // session does not start with this one's pool.
                                            hitObjectPool = new HitObjectPool();
                                            // Saves the money earned in this session before the
                                            // scene is left.
                                            DBManager.getInstance().updateGameOverData(Player.getInstance().money);
                                            // A half-transparent black overlay covers the whole
                                            // 800 by 480 screen, with the stub sprite tilted 45
                                            // degrees on top.
                                            Rectangle overlay = new Rectangle(400, 240, 800, 480, vbom);
                                            overlay.setColor(0, 0, 0, 0.5f);
                                            Sprite stub = new Sprite(400, 240, ResourceManager.getInstance().stubRegion, vbom);
                                            stub.setRotation(45);
                                            attachChild(overlay);
                                            attachChild(stub);
                                            // Removes the scene's touch areas, so caterpillars,
                                            // item buttons and the pause button can no longer be
                                            // tapped.
                                            clearTouchAreas();
                                            clearUpdateHandlers();
                                            // The wave timer is registered on the engine, so
                                            // clearUpdateHandlers above does not reach it; it is
                                            // removed separately so that no new wave starts.
                                            ResourceManager.getInstance().engine.unregisterUpdateHandler(changeLevelTimerHandler);
                                            clearEntityModifiers();
                                            // Registered after clearUpdateHandlers, so it
                                            // survives; after 3 s it builds the game-over scene.
                                            registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    engine.unregisterUpdateHandler(pTimerHandler);
                                                    SceneManager.getInstance().createGameOverScene();
                                                }
                                            }));
                                        }
                                    });
                                }
                            }
                        });
                        registerUpdateHandler(toxicTimerHandler);
                    }
                    // Marks the caterpillar as eating, stops its movement and its own update
                    // handlers, and keeps it visible.
                    enemy.setEating(true);
                    enemy.removeMoveModifier();
                    enemy.setVisible(true);
                    enemy.clearUpdateHandlers();
                    // Loops frames 6 and 0 for 300 ms each. A bite lands each time frame 0 comes
                    // up, so once every 600 ms.
                    enemy.animate(new long[]{300, 300}, new int[]{6, 0}, true, new AnimatedSprite.IAnimationListener(){

                        @Override
                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                            // Frame 0 is the bite frame; no damage is dealt while god mode is on
                            // or after the apple has died.
                            if (!apple.isDeath() && !apple.isGodModeOn() && pNewFrameIndex == 0) {
                                SoundManager.getInstance().getGameSounds().playHrum();
                                Range damage = enemy.getDamage();
                                // Uses the same inclusive min-to-max roll as the toxic hit.
                                apple.decreaseHP(random.nextInt(damage.getMaxDamage() - damage.getMinDamage() + 1) + damage.getMinDamage());
                                if (apple.isDeath()) {
                                    ResourceManager.getInstance().engine.runOnUpdateThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (Caterpillar caterpillar : enemies) {
                                                caterpillar.removeUpdateHandler();
                                            }
                                            hitObjectPool = new HitObjectPool();
                                            DBManager.getInstance().updateGameOverData(Player.getInstance().money);
                                            Rectangle overlay = new Rectangle(400, 240, 800, 480, vbom);
                                            overlay.setColor(0, 0, 0, 0.5f);
                                            Sprite stub = new Sprite(400, 240, ResourceManager.getInstance().stubRegion, vbom);
                                            stub.setRotation(45);
                                            attachChild(overlay);
                                            attachChild(stub);
                                            clearTouchAreas();
                                            clearUpdateHandlers();
                                            ResourceManager.getInstance().engine.unregisterUpdateHandler(changeLevelTimerHandler);
                                            clearEntityModifiers();
                                            // Waits 1.8 s here, shorter than the 3 s after a toxic
                                            // hit, before building the game-over scene.
                                            registerUpdateHandler(new TimerHandler(1.8f, new ITimerCallback() {
                                                @Override
                                                public void onTimePassed(TimerHandler pTimerHandler) {
                                                    engine.unregisterUpdateHandler(pTimerHandler);
                                                    SceneManager.getInstance().createGameOverScene();
                                                }
                                            }));
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                        }

                        @Override
                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the overlay fixed to the camera: wooden side bars, the money and health counters, and
     * the pause button.
     */
    private void initHUD() {
        hud = new HUD();
        final Font font20Yellow = ResourceManager.getInstance().font20Yellow;
        // Pre-renders the digits into the font texture, so later money and health updates use
        // glyphs that are already there.
        font20Yellow.prepareLetters("1234567890".toCharArray());
        final ITextureRegion headerRegion = ResourceManager.getInstance().headerRegion;
        // The header texture, rotated 90 and 270 degrees, forms the left and right bars. After
        // rotation, a bar's on-screen width is the texture height divided by 2.1, which initItems
        // uses to centre items in it.
        final Sprite left = new Sprite(headerRegion.getHeight()/4.4f, 240, headerRegion.getWidth() / 1.8f,
                headerRegion.getHeight() / 2.1f, headerRegion, vbom);
        left.setRotation(90);
        hud.attachChild(left);
        final Sprite right = new Sprite(800 - headerRegion.getHeight()/4.4f, 240, headerRegion.getWidth() / 1.8f,
                headerRegion.getHeight() / 2.1f, headerRegion, vbom);
        right.setRotation(270);
        hud.attachChild(right);
        moneyText = new Text(0, 0, font20Yellow, "0", 7, vbom);
        final ITextureRegion hudWood = ResourceManager.getInstance().hudWoodRegion;
        final float moneyOffsetRight = hudWood.getWidth()/2f;
        // Money sits near the top right at y 440. Its wooden plate is attached before the text, so
        // the text draws on top.
        moneyText.setPosition(800-moneyOffsetRight, 440);
        moneyText.setHorizontalAlign(HorizontalAlign.RIGHT);
        final Sprite moneyBG = new Sprite(800-moneyOffsetRight, 440, hudWood, vbom);
        hud.attachChild(moneyBG);
        hud.attachChild(moneyText);
        Sprite heartBG = new Sprite(hudWood.getWidth()/4, 440, hudWood, vbom);
        final ITextureRegion hudHeartRegion = ResourceManager.getInstance().hudHeartRegion;
        Sprite heart = new Sprite(left.getHeight()/2, 440, hudHeartRegion.getWidth()/2, hudHeartRegion.getHeight()/2, hudHeartRegion, vbom);
        // Shows the apple's HP at start, in at most 7 characters.
        heartText = new Text(hudWood.getWidth()/3.4f+1, 441, font20Yellow, "" + apple.getCurrentHp(), 7, vbom);
        heartText.setHorizontalAlign(HorizontalAlign.CENTER);
        hud.attachChild(heartBG);
        hud.attachChild(heart);
        hud.attachChild(heartText);
        final ITextureRegion pauseRegion = ResourceManager.getInstance().pauseRegion;
        // Placed at the bottom left; touching it opens the pause popup.
        Sprite pause = new Sprite(left.getHeight()/2, pauseRegion.getHeight()/2, pauseRegion.getWidth()/2,
                pauseRegion.getHeight()/2, pauseRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                setPausePopup();
                return true;
            }
        };
        hud.attachChild(pause);
        // Registered as a touch area of the scene, so the game-over teardown's clearTouchAreas
        // removes it too.
        registerTouchArea(pause);
        attachChild(hud);
        // The camera draws this HUD over every scene until it is set to null, which
        // onBackKeyPressed and disposeScene both do.
        ResourceManager.getInstance().gameController.camera.setHUD(hud);
    }

    /**
     * Creates a button for each item id that the database has stock for, and lays the buttons out
     * on the side bars.
     */
    private void initItems() {
        final List<Sprite> itemsToAdd = new ArrayList<>();
        // Resets radius, so the pesticide check stays off until a fertilizer is used in this
        // session.
        Player.getInstance().radius = 0;
        final HashMap<Integer, Integer> items = DBManager.getInstance().getItems();
        // HashMap key order is not defined, so the button order is not tied to the ids; ids other
        // than 1 to 6 get no button.
        for (Integer item: items.keySet()) {
            Integer count = items.get(item);
            switch (item) {
                // Each button acts only when the finger lifts, then calls remove(); returning
                // false leaves the event to other touch areas.
                case 1: Item smallPotion = new Item(Items.SMALL_POTION, 0, 0, ResourceManager.getInstance().smallPotionRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playPotion();
                            // Restores 25 HP here, and 75 with the big potion below.
                            apple.restoreHp(25);
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(smallPotion);
                    break;
                case 2: Item bigPotion = new Item(Items.BIG_POTION, 0, 0, ResourceManager.getInstance().potionRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playPotion();
                            apple.restoreHp(75);
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(bigPotion);
                    break;
                case 3: Item pesticides = new Item(Items.FERTILIZER, 0, 0, ResourceManager.getInstance().fertilizerRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playSpray();
                            // Starts the radius effect and its particles.
                            initFertilizer();
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(pesticides);
                    break;
                // This local named fire shadows the field fire inside the switch; here it is the
                // button, not the hit-zone list.
                case 4: Item fire = new Item(Items.FIRE_TRAP, 0, 0, ResourceManager.getInstance().fireRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playFire();
                            initFire();
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(fire);
                    break;
                case 5: Item foot = new Item(Items.FOOT, 0, 0, ResourceManager.getInstance().footRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playStomp();
                            // Stomp deals 3 damage to every caterpillar currently in enemies.
                            for (Caterpillar caterpillar : enemies) {
                                caterpillar.addDamageToMe(3f);
                            }
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(foot);
                    break;
                case 6: Item godMode = new Item(Items.GOD_MODE, 0, 0, ResourceManager.getInstance().godModeRegion, count, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        if (pSceneTouchEvent.isActionUp()) {
                            SoundManager.getInstance().getGameSounds().playOM();
                            apple.setGodMode();
                            remove();
                        }
                        return false;
                    }
                };
                    itemsToAdd.add(godMode);
                    break;
            }
        }
        // items are laid out in two columns along the left and right side bars
        int posY = 360;
        int paddingY = 50;
        int row = 0;
        for (int i = 0; i < itemsToAdd.size(); i++) {
            Sprite item = itemsToAdd.get(i);
            // x is half the side bar width, which is the bar's centre; odd indexes mirror it to
            // 800 - x on the right bar.
            int posX = (int)(ResourceManager.getInstance().headerRegion.getHeight() / 2.1f / 2);
            if (i%2 == 1) { posX = 800-posX; }
            // row goes up after each right-hand item, so items 0 and 1 share row 0, and items 2
            // and 3 share row 1. With items 40 high, the rows sit at 360, 270 and 180.
            int newPosY = (int)(posY - (item.getHeight()*row) - (paddingY*row));
            item.setPosition(posX, newPosY);
            // Touch is registered on the scene, while the HUD draws the sprite.
            registerTouchArea(item);
            hud.attachChild(item);
            if (i%2 == 1) { row++; }
        }
    }

    /**
     * Shows the opening message and starts the engine-level wave timer. The timer loops every
     * LEVEL_CHANGE seconds and moves to the next wave each time it fires while the game is not
     * paused.
     */
    private void runLevelIncreasingProcess() {
        showTeller(resources.getText(R.string.smash));
        hideTeller();
        ResourceManager.getInstance().engine.registerUpdateHandler(changeLevelTimerHandler = new TimerHandler(GameController.LEVEL_CHANGE, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Does nothing while paused; the resume button restarts the timer with the seconds
                // that were left.
                if (!isPause) {
                    // A new wave begins, so no pause time carries over.
                    changeLevelTimerElapsed = 0;
                    // Must run before the checks below, which read the new wave's type map.
                    changeSpawnCoefs();
                    // When the wave carries "end", the finish scene is created.
                    if (type.containsKey("end")) {
                        SceneManager.getInstance().createFinishScene();
                    }
                    // All messages share one teller, so when a wave has several markers, the last
                    // matching line sets the text; "boss" and "small" show no message.
                    if (type.containsKey("rest"))   { showTeller(resources.getText(R.string.takearest)); }
                    if (type.containsKey("warm"))   { showTeller(resources.getText(R.string.warm)); }
                    if (type.containsKey("speed"))  { showTeller(resources.getText(R.string.speed)); }
                    if (type.containsKey("prepare")){ showTeller(resources.getText(R.string.beprepared)); }
                    if (type.containsKey("defence")){ showTeller(resources.getText(R.string.defence)); }
                    if (type.containsKey("last"))   { showTeller(resources.getText(R.string.finalwave)); }
                    if (type.containsKey("7x7"))    { showTeller("7x7"); }
                    if (type.containsKey("boss")) {
                        // Bosses arrive 6 s into the wave; the boss list is read when this timer
                        // fires, from the type map that is current then.
                        registerUpdateHandler(new TimerHandler(6f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                int[] bosses = type.get("boss");
                                for (int boss: bosses) {
                                    Caterpillar caterpillar = caterpillarFactory.spawnCaterpillar(boss);
                                    enemies.add(caterpillar);
                                    // Like regular spawns, bosses join enemies, can be tapped and
                                    // are drawn on the scene.
                                    registerTouchArea(caterpillar);
                                    attachChild(caterpillar);
                                }
                            }
                        }));
                    }
                    // A resume after a pause shortens the timer; this puts back the full wave
                    // length for the next wave.
                    if (pTimerHandler.getTimerSeconds() != GameController.LEVEL_CHANGE) {
                        pTimerHandler.setTimerSeconds(GameController.LEVEL_CHANGE);
                    }
                    // Checked after the restore above, so rest waves keep their 7.5 s.
                    if (type.containsKey("rest")) {
                        pTimerHandler.setTimerSeconds(7.5f);
                    }
                    // Starts the 4 s hold and 2 s fade of whatever message was shown.
                    hideTeller();
                }
            }
        }));
    }

    /**
     * Advances to the next wave. It sets every weight in spawnCoefs to 0, sets respawn back to 1 s
     * and replaces type, then raises currentLevel and fills in that wave from the switch.
     */
    private void changeSpawnCoefs() {
        for (int i = 0; i < spawnCoefs.length; i++) { spawnCoefs[i] = 0; }
        respawn = 1f;
        // A new map rather than clear(), so none of the previous wave's markers remain.
        type = new HashMap<>();
        currentLevel++;
        Log.d("CURRENT LEVEL", "" + currentLevel);
        // Shows "wave: n" on waveTeller, which fits 20 characters.
        showTeller(waveTeller, resources.getText(R.string.wave) + ": " + currentLevel);
        hideTeller(waveTeller);
        // A wave number without a case keeps the cleared state set above: every weight 0, respawn
        // 1 and no markers.
        switch (currentLevel) {
            // Wave 1 carries "smash", which none of the wave timer's message checks looks at;
            // runLevelIncreasingProcess shows that message instead.
            case 1:     type.put("smash", null);
                        spawnCoefs[0] = 100;
                        break;
            case 2:     respawn = 0.8f;
                        spawnCoefs[0] = 50;
                        spawnCoefs[17] = 50;
                        break;
            case 3:     spawnCoefs[0] = 70;
                        spawnCoefs[1] = 20;
                        spawnCoefs[12] = 10;
                        break;
            case 4:     spawnCoefs[0] = 40;
                        spawnCoefs[1] = 30;
                        spawnCoefs[17] = 30;
                        break;
            case 5:     respawn = 0.9f;
                        spawnCoefs[0] = 25;
                        spawnCoefs[17] = 15;
                        spawnCoefs[1] = 40;
                        spawnCoefs[2] = 20; break;
            case 6:     type.put("warm", null);
                        spawnCoefs[12] = 30;
                        spawnCoefs[1] = 30;
                        spawnCoefs[2] = 30;
                        spawnCoefs[13] = 10;
                        break;
            case 7:     type.put("speed", null);
                        type.put("boss", new int[] {3});
                        spawnCoefs[1] = 100;
                        break;
            case 8:     type.put("prepare", null);
                        spawnCoefs[1] = 20;
                        spawnCoefs[2] = 65;
                        spawnCoefs[13] = 15;
                        break;
            case 9:     type.put("last", null);
                        type.put("boss", new int[] {3, 3});
                        spawnCoefs[0] = 20;
                        spawnCoefs[1] = 20;
                        spawnCoefs[2] = 20;
                        spawnCoefs[12] = 20;
                        spawnCoefs[13] = 20;
                        break;
            // Rest waves 10, 20, 31 and 43: startSpawning adds nothing while "rest" is present,
            // and the wave timer runs for 7.5 s.
            case 10:    type.put("rest", null);
                        break;
            // Calls setAchieved(10) on entering wave 11, right after a rest wave; waves 21, 32 and
            // 44 pass 20, 31 and 43 in the same way.
            case 11:    DBManager.getInstance().setAchieved(10);
                        spawnCoefs[4] = 90;
                        spawnCoefs[5] = 10;
                        break;
            case 12:    spawnCoefs[4] = 40;
                        spawnCoefs[5] = 40;
                        spawnCoefs[15] = 20;
                        break;
            case 13:    spawnCoefs[4] = 70;
                        spawnCoefs[18] = 20;
                        spawnCoefs[5] = 10;
                        break;
            case 14:    spawnCoefs[4] = 40;
                        spawnCoefs[5] = 40;
                        spawnCoefs[15] = 30;
                        break;
            case 15:    respawn = 0.8f;
                        spawnCoefs[18] = 80;
                        spawnCoefs[6] = 20;
                        break;
            case 16:    type.put("warm", null);
                        spawnCoefs[6] = 30;
                        spawnCoefs[4] = 70;
                        break;
            case 17:    respawn = 0.7f;
                        spawnCoefs[4] = 100;
                        type.put("defence", null);
                        type.put("boss", new int[] {7});
                        break;
            case 18:    respawn = 0.7f;
                        type.put("prepare", null);
                        spawnCoefs[4] = 30;
                        spawnCoefs[5] = 70;
                        break;
            case 19:    respawn = 1.3f;
                        type.put("last", null);
                        type.put("boss", new int[] {7, 7, 7});
                        spawnCoefs[0] = 15;
                        spawnCoefs[1] = 15;
                        spawnCoefs[2] = 15;
                        spawnCoefs[4] = 15;
                        spawnCoefs[5] = 15;
                        spawnCoefs[6] = 25;
                        break;
            case 20:    type.put("rest", null);
                        break;
            case 21:    DBManager.getInstance().setAchieved(20);
                        spawnCoefs[8] = 100;
                        break;
            case 22:    respawn = 0.6f;
                        spawnCoefs[19] = 100;
                        break;
            case 23:    respawn = 0.9f;
                        spawnCoefs[8] = 50;
                        spawnCoefs[16] = 50;
                        break;
            case 24:    respawn = 0.3f;
                        spawnCoefs[0] = 15;
                        spawnCoefs[4] = 30;
                        spawnCoefs[8] = 55;
                        break;
            case 25:    respawn = 1.2f;
                        spawnCoefs[10] = 100;
                        break;
            case 26:    respawn = 0.8f;
                        spawnCoefs[9] = 20;
                        spawnCoefs[10] = 20;
                        spawnCoefs[16] = 20;
                        spawnCoefs[19] = 40;
                        break;
            case 27:    respawn = 1.4f;
                        spawnCoefs[10] = 100;
                        type.put("boss", new int[] {3, 3, 3, 7, 7});
                        break;
            case 28:    respawn = 0.3f;
                        spawnCoefs[9] = 10;
                        spawnCoefs[13] = 10;
                        spawnCoefs[12] = 80;
                        break;
            case 29:    type.put("prepare", null);
                        respawn = 0.7f;
                        spawnCoefs[9] = 35;
                        spawnCoefs[13] = 65;
                        break;
            case 30:    type.put("last", null);
                        type.put("boss", new int[] {11});
                        respawn = 0.5f;
                        spawnCoefs[16] = 30;
                        spawnCoefs[19] = 70;
                        break;
            case 31:    type.put("rest", null);
                        break;
            case 32:    DBManager.getInstance().setAchieved(31);
                        spawnCoefs[20] = 100;
                        break;
            case 33:    respawn = 0.4f;
                        spawnCoefs[4] = 60;
                        spawnCoefs[8] = 40;
                        break;
            case 34:    respawn = 0.7f;
                        spawnCoefs[20] = 50;
                        spawnCoefs[8] = 50;
                        break;
            case 35:    spawnCoefs[20] = 80;
                        spawnCoefs[21] = 20;
                        break;
            case 36:    type.put("boss", new int[] {7, 7, 11});
                        spawnCoefs[20] = 40;
                        spawnCoefs[22] = 40;
                        spawnCoefs[30] = 20;
                        break;
            case 37:    spawnCoefs[20] = 25;
                        spawnCoefs[21] = 50;
                        spawnCoefs[22] = 25;
                        break;
            case 38:    respawn = 0.9f;
                        spawnCoefs[30] = 50;
                        spawnCoefs[22] = 50;
                        break;
            case 39:    respawn = 0.9f;
                        type.put("boss", new int[] {11, 11, 11});
                        spawnCoefs[30] = 70;
                        spawnCoefs[20] = 30;
                        break;
            case 40:    type.put("prepare", null);
                        spawnCoefs[21] = 80;
                        spawnCoefs[20] = 10;
                        spawnCoefs[22] = 10;
                        break;
            case 41:    respawn = 0.4f;
                        type.put("boss", new int[] {26});
                        spawnCoefs[8] = 100;
                        break;
            case 42:    respawn = 0.8f;
                        type.put("boss", new int[] {26, 26});
                        spawnCoefs[28] = 100;
                        break;
            case 43:    type.put("rest", null);
                        break;
            case 44:    DBManager.getInstance().setAchieved(43);
                        spawnCoefs[23] = 100;
                        break;
            case 45:    respawn = 0.8f;
                        spawnCoefs[23] = 100;
                        break;
            case 46:    respawn = 0.5f;
                        spawnCoefs[30] = 100;
                        break;
            // The smallest base delay, so spawns come 0.05 to 1.05 s apart.
            case 47:    respawn = 0.05f;
                        spawnCoefs[12] = 100;
                        break;
            case 48:    spawnCoefs[24] = 30;
                        spawnCoefs[29] = 30;
                        spawnCoefs[23] = 30;
                        spawnCoefs[25] = 10;
                        break;
            case 49:    respawn = 0.9f;
                        spawnCoefs[25] = 25;
                        spawnCoefs[24] = 25;
                        spawnCoefs[23] = 25;
                        spawnCoefs[30] = 25;
                        break;
            case 50:    respawn = 1.3f;
                        type.put("7x7", null);
                        type.put("boss", new int[] {7, 7, 7, 7, 7, 7});
                        spawnCoefs[30] = 100;
                        break;
            case 51:    type.put("small", null);
                        respawn = 0.4f;
                        spawnCoefs[17] = 10;
                        spawnCoefs[18] = 15;
                        spawnCoefs[19] = 20;
                        spawnCoefs[28] = 25;
                        spawnCoefs[29] = 30;
                        break;
            case 52:    type.put("speed", null);
                        respawn = 0.6f;
                        spawnCoefs[1] = 10;
                        spawnCoefs[5] = 15;
                        spawnCoefs[9] = 20;
                        spawnCoefs[21] = 25;
                        spawnCoefs[24] = 30;
                        break;
            case 53:    type.put("defence", null);
                        respawn = 0.5f;
                        spawnCoefs[2] = 10;
                        spawnCoefs[6] = 15;
                        spawnCoefs[10] = 20;
                        spawnCoefs[22] = 25;
                        spawnCoefs[25] = 30;
                        break;
            case 54:    respawn = 1.1f;
                        type.put("boss", new int[] {3, 7, 11, 26, 27});
                        spawnCoefs[25] = 100;
                        break;
            case 55:    respawn = 1.2f;
                        type.put("boss", new int[] {27, 26, 27, 26, 27});
                        spawnCoefs[29] = 34;
                        break;
            // Wave 57 sets "end", so the wave timer creates the finish scene as soon as this wave
            // begins.
            case 57:    type.put("end", null);
                        break;
        }
    }

    /**
     * Spawns regular caterpillars on a scene-level timer, so spawning stops while the scene
     * ignores updates during a pause.
     */
    private void startSpawning() {
        // A local Random that shadows the field; it is used only for spawn delays.
        final Random random = new Random(System.currentTimeMillis());
        // Auto-resetting timer: the first spawn comes after 0.5 s, and each spawn then sets the
        // next delay.
        registerUpdateHandler(spawnTimerHandler = new TimerHandler(0.5f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // In a rest wave nothing spawns and the delay stays as it was, so the check
                // repeats at that interval until the wave ends.
                if (!type.containsKey("rest")) {
                    Caterpillar caterpillar = caterpillarFactory.spawnCaterpillar();
                    enemies.add(caterpillar);
                    registerTouchArea(caterpillar);
                    attachChild(caterpillar);
                    // The delay is respawn plus a random 0 to 1 s; with respawn 0.8, the next
                    // spawn comes 0.8 to 1.8 s later.
                    spawnTimerHandler.setTimerSeconds(random.nextFloat() + respawn);
                }
            }
        }));
    }

    @Override
    public void onBackKeyPressed() {
        // Discards the session's money, removes the HUD from the camera so it is not drawn over
        // the menu, then opens the menu scene.
        Player.getInstance().money = 0;
        ResourceManager.getInstance().gameController.camera.setHUD(null);
        SceneManager.getInstance().createMenuScene();
    }

    @Override
    public void disposeScene() {
        // The HUD is removed from the camera first; then this scene's modifiers, handlers and
        // touch areas are cleared before the scene is detached and disposed.
        ResourceManager.getInstance().gameController.camera.setHUD(null);
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        detachSelf();
        dispose();
    }
}
