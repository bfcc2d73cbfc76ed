/*
 * Loads and unloads the textures, fonts, sounds and music for the splash, menu, game, game-over
 * and finish scenes through one shared instance. prepareManager must run first: it stores the
 * engine, controller and buffer manager that every loader reads, then loads the two squeak sounds.
 * Each scene's public load method runs its private graphics, font, sound and music steps, and a
 * matching unload method unloads that scene's atlases and drops references. Loaded assets are read
 * through public fields and a few getters. Several fields (popup, header, item regions and the
 * yellow fonts) are assigned by more than one scene's loader, so they hold whatever the most
 * recent loader put there.
 */
package com.briralix.appleintrouble.managers;

import android.content.res.Resources;
import android.graphics.Color;

import com.briralix.appleintrouble.GameController;

import java.io.IOException;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Every caller goes through getInstance(), and all scenes share the one set of fields. A scene's
 * assets are only valid between its load call and its unload call.
 */
public class ResourceManager {

    /**
     * Created eagerly when the class initializes, so getInstance() never returns null. Its fields
     * stay null until prepareManager fills them.
     */
    final private static ResourceManager INSTANCE = new ResourceManager();

    /**
     * These four are set only by prepareManager. Every loader dereferences gameController, so
     * calling a loader before prepareManager throws a NullPointerException.
     */
    public GameController gameController;
    public Engine engine;
    public Resources resources;
    public VertexBufferObjectManager vbom;
    /**
     * Every font in this class is built from this one asset, looked up under the "fonts/" base
     * path that each font loader sets first.
     */
    private final String fontName = "mauryssel_bold.ttf";

    /**
     * Splash Scene GFX
     **/
    private BuildableBitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashSceneGraphics and nulled by unloadSplashSceneResources, so the getter below
     * returns null outside that window.
     */
    private ITextureRegion splashRegion;

    /**
     * Returns the region as last assigned, which is null before the splash loader runs and after
     * its unload.
     */
    public ITextureRegion getSplashRegion() {
        return this.splashRegion;
    }

    /**
     * Assigned in loadGameSceneGraphics and nulled in unloadGameResources. Reading it outside a
     * loaded game scene gives null.
     */
    public ITextureRegion getGameBgRegion() {
        return gameBgRegion;
    }

    /**
     * Game Scene GFX
     **/
    private BuildableBitmapTextureAtlas gameTextureAtlas;
    /**
     * gameTextureAtlas holds only the game background and is built with zero spacing. This atlas
     * holds the item icons and the HUD heart, atlas 3 holds the popup and pause images, and the
     * entities atlas holds the apple, particles, HUD wood and stub.
     */
    private BuildableBitmapTextureAtlas gameTextureAtlas2;
    private BuildableBitmapTextureAtlas gameTextureAtlas3;
    private BuildableBitmapTextureAtlas gameEntitiesTextureAtlas;

    private ITextureRegion gameBgRegion;

    /**
     * These five regions are packed into gameEntitiesTextureAtlas by loadGameSceneGraphics. The
     * first four are nulled by unloadGameResources.
     */
    public ITextureRegion appleRegion;
    public ITextureRegion particleRegion;
    public ITextureRegion fireParticleRegion;
    public ITextureRegion hudWoodRegion;
    public ITextureRegion stubRegion;

    /**
     * Both come from gameTextureAtlas3 in the game loader and are nulled when the game scene
     * unloads.
     */
    public ITextureRegion playPopupRegion;
    public ITextureRegion pauseRegion;
    /**
     * The menu, game and game-over loaders each reassign these two into their own atlas. Whichever
     * scene loaded last decides which texture they point at.
     */
    public ITextureRegion popupRegion;
    public ITextureRegion popupCloseRegion;

    /**
     * Assigned by both the game loader (gameTextureAtlas3) and the game-over loader
     * (finishBgTexureAtlas). It is nulled only by unloadGameOverResources.
     */
    public ITextureRegion headerRegion;

    /**
     * Loaded from "gfx/items/heart.png" by the game loader. The game-over loader puts the same
     * file into heartRegion instead.
     */
    public ITextureRegion hudHeartRegion;

    /**
     * These are typed TextureRegion, which is what createFromAsset returns. The game loader fills
     * them from gameTextureAtlas2 and the game-over loader refills most of them from
     * finishBgTexureAtlas.
     */
    public TextureRegion potionRegion;
    public TextureRegion smallPotionRegion;
    public TextureRegion footRegion;
    public TextureRegion godModeRegion;
    public TextureRegion fireRegion;
    public TextureRegion fertilizerRegion;
    public TextureRegion itemBgRegion;


    /** Menu Scene **/
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * menuTextureAtlas holds only the background. This second atlas packs the buttons, checkbox
     * and popup images. The finish-scene loader also assigns menuTextureAtlas.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas2;
    public ITextureRegion menuBGRegion;

    /**
     * Its image depends on the device language at load time. It lives in its own 512x256
     * titleTextureAtlas.
     */
    public ITextureRegion titleRegion;
    private BuildableBitmapTextureAtlas titleTextureAtlas;

    /**
     * Assigned by the menu loader into menuTextureAtlas2, and again by the game-over loader into
     * finishBgTexureAtlas.
     */
    public ITextureRegion gamepadRegion;
    public ITextureRegion exitRegion;
    public ITextureRegion shopRegion;
    public ITextureRegion settingsRegion;
    public ITextureRegion facebookRegion;
    public ITextureRegion infoRegion;
    /**
     * Both checkbox regions are loaded only by the menu loader. No unload method shown here nulls
     * them.
     */
    public ITextureRegion checkboxBgRegion;
    public ITextureRegion checkboxFlagRegion;
    /**
     * Row and column images are loaded only by the game-over loader, from "gfx/gameover/".
     */
    public ITextureRegion rowRegion;
    public ITextureRegion columnRegion;

    /**
     * GameOver Scene GFX
     **/
    private BuildableBitmapTextureAtlas gameOverTextureAtlas;
    /**
     * Built from the same "bgImage.png" as the menu background, in a separate
     * gameOverTextureAtlas. It is read through getGameOverBGRegion.
     */
    private ITextureRegion gameOverBGRegion;


    /**
     * Both atlases are created and unloaded only by the game-over methods. The second one holds
     * just the popup image.
     */
    private BuildableBitmapTextureAtlas finishBgTexureAtlas;
    private BuildableBitmapTextureAtlas finishBgTexureAtlas2;
    /**
     * Comes from "gfx/gameover/footer.png" in the game-over loader and is nulled by
     * unloadGameOverResources.
     */
    public ITextureRegion footerRegion;

    /**
     * All four are filled by the game-over loader from the "gfx/items/" folder. playRegion uses
     * the items folder's play.png, while playPopupRegion uses the one in "gfx/gameover/".
     */
    public TextureRegion heartRegion;
    public TextureRegion playRegion;
    public TextureRegion moneyRegion;
    public TextureRegion damageRegion;


    /**
     * Sounds & Music **
     */

    public Music music;

    /**
     * Music **
     */

    //Define Music Tracks
    public Music musicRavy;


    /**
     * Sounds **
     */
    public Sound squeekSoundDown;   // Squeek!
    /**
     * Both squeak sounds are created once, in loadCommonResources, and no unload method in this
     * class releases them.
     */
    public Sound squeekSoundUp;   // Squeek up
    /**
     * Created in loadGameSceneSounds and released in unloadGameResources, so they are usable only
     * while the game scene is loaded.
     */
    public Sound pljacSound;
    public Sound hrumSound;
    public Sound tishSound;
    public Sound omSound;

    /**
     * Also created in loadGameSceneSounds. Of these five, all except cashSound are released in
     * unloadGameResources.
     */
    public Sound stompSound;
    public Sound spraySound;
    public Sound fireSound;
    public Sound cashSound;
    public Sound potionSound;



    /** Caterpillars **/
    public ITiledTextureRegion blueCaterpillarAnimation;
    /**
     * Each caterpillar gets its own plain 512x128 atlas, and its animation is cut from that atlas.
     * These atlases are loaded directly without a build step and are all unloaded in
     * unloadGameResources.
     */
    private BitmapTextureAtlas blueCaterpillarAtlas;

    public ITiledTextureRegion brownCaterpillarAnimation;
    private BitmapTextureAtlas brownCaterpillarAtlas;

    public ITiledTextureRegion greenCaterpillarAnimation;
    private BitmapTextureAtlas greenCaterpillarAtlas;

    public ITiledTextureRegion greyCaterpillarAnimation;
    private BitmapTextureAtlas greyCaterpillarAtlas;

    public ITiledTextureRegion greyPinkCaterpillarAnimation;
    private BitmapTextureAtlas greyPinkCaterpillarAtlas;

    public ITiledTextureRegion yellowCaterpillarAnimation;
    private BitmapTextureAtlas yellowCaterpillarAtlas;

    public ITiledTextureRegion lightgreenCaterpillarAnimation;
    private BitmapTextureAtlas lightgreenCaterpillarAtlas;

    public ITiledTextureRegion orangeCaterpillarAnimation;
    private BitmapTextureAtlas orangeCaterpillarAtlas;

    public ITiledTextureRegion purpurCaterpillarAnimation;
    private BitmapTextureAtlas purpurCaterpillarAtlas;

    public ITiledTextureRegion redCaterpillarAnimation;
    private BitmapTextureAtlas redCaterpillarAtlas;

    public ITiledTextureRegion speedBlackRedCaterpillarAnimation;
    private BitmapTextureAtlas speedBlackRedCaterpillarAtlas;

    public ITiledTextureRegion speedGreenCaterpillarAnimation;
    private BitmapTextureAtlas speedGreenCaterpillarAtlas;

    public ITiledTextureRegion speedGreenOrangeCaterpillarAnimation;
    private BitmapTextureAtlas speedGreenOrangeCaterpillarAtlas;

    public ITiledTextureRegion speedOrangeBlackCaterpillarAnimation;
    private BitmapTextureAtlas speedOrangeBlackCaterpillarAtlas;

    public ITiledTextureRegion speedPinkCaterpillarAnimation;
    private BitmapTextureAtlas speedPinkCaterpillarAtlas;

    public ITiledTextureRegion strongBlueRedCaterpillarAnimation;
    private BitmapTextureAtlas strongBlueRedCaterpillarAtlas;

    public ITiledTextureRegion strongDarkCaterpillarAnimation;
    private BitmapTextureAtlas strongDarkCaterpillarAtlas;

    public ITiledTextureRegion strongGreenYellowCaterpillarAnimation;
    private BitmapTextureAtlas strongGreenYellowCaterpillarAtlas;

    public ITiledTextureRegion strongLigthGreenCaterpillarAnimation;
    private BitmapTextureAtlas strongLigthGreenCaterpillarAtlas;

    public ITiledTextureRegion strongRedYellowCaterpillarAnimation;
    private BitmapTextureAtlas strongRedYellowCaterpillarAtlas;

    public ITiledTextureRegion toxicBlackCaterpillarAnimation;
    private BitmapTextureAtlas toxicBlackCaterpillarAtlas;

    /**
     * FONTS
     **/
    private BitmapTextureAtlas font40TextureAtlas;
    /**
     * Each font is paired with its own atlas for its glyphs. The loaders create a fresh atlas and
     * font every time a scene loads.
     */
    public Font font40;
    /**
     * Despite its name, this font is created at size 35 with a stroke width of 2, and only by the
     * game loader.
     */
    private BitmapTextureAtlas font30TextureAtlas;
    public Font font30;
    private BitmapTextureAtlas font20OrangeTextureAtlas;
    /**
     * The game loader builds it with the pale fill and a 1.5 stroke. The game-over loader rebuilds
     * it with an orange fill, rgb(255,153,51), and a 0.5 stroke.
     */
    public Font font20Orange;
    private BitmapTextureAtlas font20YellowTextureAtlas;
    /**
     * Built by the menu, game and game-over loaders. The game version is plain Color.YELLOW with
     * no stroke, and the other two are stroked.
     */
    public Font font20Yellow;
    private BitmapTextureAtlas font16OrangeTextureAtlas;
    public Font font16Orange;
    private BitmapTextureAtlas font16RedTextureAtlas;
    /**
     * Created only by the game loader, in plain Color.RED on a 256x128 atlas.
     */
    public Font font16Red;
    private BitmapTextureAtlas font16YellowTextureAtlas;
    public Font font16Yellow;
    private BitmapTextureAtlas font8YellowTextureAtlas;
    /**
     * Created only by the game-over loader, at size 11 with a 0.1 stroke.
     */
    public Font font8Yellow;




    /**
     * All three references must be stored before loadCommonResources runs, because that method
     * reads the sound manager through gameController. Calling this again replaces the stored
     * references and loads the squeak sounds again.
     */
    public static void prepareManager(Engine engine, GameController gameController, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().gameController = gameController;
        getInstance().vbom = vbom;
        // resources is derived from gameController, so gameController has to be assigned on the
        // line above.
        getInstance().resources = getInstance().gameController.getResources();
        getInstance().loadCommonResources();
    }

    /**
     * Returns the single eagerly created instance. Its fields may still be null if prepareManager
     * has not run.
     */
    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /** Called always at start of the game to load resources that are common for all scenes **/
    public void loadCommonResources() {
        //Load Sounds
        try {
            // Both sounds share one try block. An IOException on the first file leaves
            // squeekSoundUp unassigned as well.
            squeekSoundDown = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/squeek_pt1.ogg");
            squeekSoundUp = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/squeek_pt2.ogg");
        } catch (final IOException e) {
            // The failure is only printed, and the method returns normally with whatever sounds
            // were created.
            e.printStackTrace();
        }
    }

    /**
     * Graphics load before fonts. The finish scene has no sound or music step.
     */
    public void loadFinishSceneResources() {
        loadFinishSceneGraphics();
        loadFinishSceneFonts();


    }

    private void loadFinishSceneGraphics() {
        // The factory's base path is global static state, so each loader sets it before creating
        // regions rather than relying on a previous loader.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Reuses the menuTextureAtlas field, so after this runs, unloadMenuResources and
        // unloadFinishSceneResources both act on this new atlas.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menuBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, gameController, "bgImage.png");


        try {
            // The atlas holds one image, so zero border, spacing and padding are enough.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            menuTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The exception is only logged. The region stays assigned, but its atlas is neither
            // built nor loaded.
            Debug.e(e);
        }
    }

    private void loadFinishSceneFonts() {
        FontFactory.setAssetBasePath("fonts/");

        font40TextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Stroked font at size 40: pale fill rgb(255,204,102), stroke width 2, red outline
        // rgb(255,51,51). The game-over loader builds font40 with a stroke width of 1 instead.
        font40 = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font40TextureAtlas, gameController.getAssets(), fontName, 40, true, Color.rgb(255, 204, 102), 2, Color.rgb(255, 51, 51));
        font40.load();
    }

    /**
     * Unloads whatever menuTextureAtlas currently refers to. That is the finish atlas only if no
     * menu load has run since the finish load.
     */
    public void unloadFinishSceneResources() {


        menuTextureAtlas.unload();
        font40.unload();
        // Only the atlas field is cleared. The font40 field keeps its unloaded font until a loader
        // reassigns it.
        font40TextureAtlas = null;

    }


    /**
     * The sound and music steps called here are empty, so only graphics are loaded.
     */
    public void loadSplashSceneResources() {
        loadSplashSceneGraphics();
        loadSplashSceneSounds();
        loadSplashSceneMusic();

    }

    public void loadSplashSceneGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // This is the only atlas here that uses premultiplied-alpha filtering.
        splashTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Uses the AssetManager overload of createFromAsset, while most other loaders pass the
        // controller itself as the context.
        splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, gameController.getAssets(), "raccoon2.png");

        try {
            // BlackPawn packing with a 2-pixel atlas border, 2 pixels between sources, and 1 pixel
            // of padding per source.
            splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            splashTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    public void loadSplashSceneSounds() {
    }

    public void loadSplashSceneMusic() {
    }

    /**
     * The precondition is that loadSplashSceneGraphics has run, since otherwise splashTextureAtlas
     * is null and unload() throws.
     */
    public void unloadSplashSceneResources() {
        splashRegion = null;
        splashTextureAtlas.unload();
    }


    /**
     * Fonts load last. Their first step unloads the shared yellow fonts that the scene being left
     * may still have loaded.
     */
    public void loadMenuSceneResources() {
        loadMenuSceneGraphics();
        loadMenuSceneSounds();
        loadMenuSceneMusic();
        loadMenuSceneFonts();


    }
    /**
     * font20Yellow and font16Yellow are shared by the menu, game and game-over loaders. The scene
     * being left may still be shown when the next one loads, so each loader, not the unloaders,
     * unloads the fonts it is about to replace.
     */
    private void unloadSharedFonts() {
        // Both are null before any menu, game or game-over loader has run, so the first load skips
        // the unload.
        if (font20Yellow != null) { font20Yellow.unload(); }
        if (font16Yellow != null) { font16Yellow.unload(); }
    }

    private void loadMenuSceneFonts() {
        FontFactory.setAssetBasePath("fonts/");
        // This must come before the two assignments below. Once they run, the previous Font
        // objects are no longer reachable from this class and could not be unloaded.
        unloadSharedFonts();

        // A 128x128 glyph atlas is used for the size-20 font. The game-over loader gives the same
        // font a 256x128 atlas.
        font20YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        font20Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font20YellowTextureAtlas, gameController.getAssets(), fontName, 20, true, Color.rgb(255, 204, 102), 0.5f, Color.rgb(255, 51, 51));
        font20Yellow.load();

        font16YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        // Same pale fill and red outline as font20Yellow, but at size 16 with a thinner 0.3
        // stroke.
        font16Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font16YellowTextureAtlas, gameController.getAssets(), fontName, 16, true, Color.rgb(255, 204, 102), 0.3f, Color.rgb(255, 51, 51));
        font16Yellow.load();
    }

    private void loadMenuSceneGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Uses a 1024x1024 atlas for the single background image, later built with zero spacing.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menuBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, gameController, "bgImage.png");

        //Title
        String ait = "ait.png";
        // Example: a device whose default locale language is "ru" loads "ait_ru.png". Any other
        // language keeps "ait.png".
        if (Locale.getDefault().getLanguage().equals("ru")) {
            ait = "ait_ru.png";
        }
        // The title gets its own 512x256 atlas, built with the 2,2,1 spacing below.
        titleTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 512, 256, TextureOptions.BILINEAR);
        titleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(titleTextureAtlas, gameController, ait);
        //gfx

        menuTextureAtlas2 = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // All nine regions are packed into menuTextureAtlas2, so the build step decides their
        // positions. The images must fit together in 1024x1024 or the build throws.
        gamepadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "gamepad.png");
        exitRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "exit.png");
        checkboxBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "checkbox_bg.png");
        checkboxFlagRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "checkbox_flag.png");
        settingsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "settings.png");
        shopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "shop.png");
        facebookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "facebook.png");
        // The base path is still "gfx/", so the "gameover/" subfolder is written into the file
        // name here.
        popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "gameover/popup.png");
        popupCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas2, gameController, "gameover/close.png");

        // The three builds share one try block. A failure in an earlier build skips building and
        // loading every atlas after it.
        try {
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            menuTextureAtlas.load();
            titleTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            titleTextureAtlas.load();
            menuTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            menuTextureAtlas2.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuSceneSounds() {
    }

    private void loadMenuSceneMusic() {
    }

    /**
     * The menu fonts are not unloaded here. loadGameSceneFonts or loadGameOverSceneFonts unloads
     * them when the next scene loads.
     */
    public void unloadMenuResources() {
        font16YellowTextureAtlas = null;
        gamepadRegion = null;
        exitRegion = null;
        shopRegion = null;
        popupRegion = null;
        menuTextureAtlas.unload();
        titleTextureAtlas.unload();
        menuTextureAtlas2.unload();
        // Asks for a collection after the references are dropped. The runtime is free to ignore
        // it.
        System.gc();
    }


    /**
     * Graphics, fonts and sounds load in sequence. The music step is empty because musicRavy is
     * created with the sounds.
     */
    public void loadGameSceneResources() {
        loadGameSceneGraphics();
        loadGameSceneFonts();
        loadGameSceneSounds();
        loadGameSceneMusic();
    }

    private void loadGameSceneGraphics() {

        //Caterpillar
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/cr/");
        // Every caterpillar follows the same three steps: a new 512x128 atlas, a tiled region at
        // the atlas origin, then an immediate load.
        blueCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        // The image is placed at (0,0) and split into 8 columns and 1 row, giving 8 animation
        // frames. The whole strip must fit in 512x128.
        blueCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(blueCaterpillarAtlas, gameController.getAssets(), "blue_cr.png", 0, 0, 8, 1);
        // Plain BitmapTextureAtlas needs no build, so it can be loaded as soon as its region is
        // placed.
        blueCaterpillarAtlas.load();

        brownCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        brownCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(brownCaterpillarAtlas, gameController.getAssets(), "brown_cr.png", 0, 0, 8, 1);
        brownCaterpillarAtlas.load();

        greenCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        greenCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(greenCaterpillarAtlas, gameController.getAssets(), "green_cr.png", 0, 0, 8, 1);
        greenCaterpillarAtlas.load();

        greyCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        greyCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(greyCaterpillarAtlas, gameController.getAssets(), "grey_cr.png", 0, 0, 8, 1);
        greyCaterpillarAtlas.load();
        
        greyPinkCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        greyPinkCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(greyPinkCaterpillarAtlas, gameController.getAssets(), "grey_pink_cr.png", 0, 0, 8, 1);
        greyPinkCaterpillarAtlas.load();

        yellowCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        yellowCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(yellowCaterpillarAtlas, gameController.getAssets(), "yellow_cr.png", 0, 0, 8, 1);
        yellowCaterpillarAtlas.load();

        lightgreenCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        lightgreenCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(lightgreenCaterpillarAtlas, gameController.getAssets(), "lightgreen_cr.png", 0, 0, 8, 1);
        lightgreenCaterpillarAtlas.load();

        orangeCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        orangeCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(orangeCaterpillarAtlas, gameController.getAssets(), "orange_cr.png", 0, 0, 8, 1);
        orangeCaterpillarAtlas.load();

        purpurCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        purpurCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(purpurCaterpillarAtlas, gameController.getAssets(), "purpur_cr.png", 0, 0, 8, 1);
        purpurCaterpillarAtlas.load();

        redCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        redCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(redCaterpillarAtlas, gameController.getAssets(), "red_cr.png", 0, 0, 8, 1);
        redCaterpillarAtlas.load();

        speedBlackRedCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        speedBlackRedCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(speedBlackRedCaterpillarAtlas, gameController.getAssets(), "speed_black_red.png", 0, 0, 8, 1);
        speedBlackRedCaterpillarAtlas.load();

        speedGreenCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        speedGreenCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(speedGreenCaterpillarAtlas, gameController.getAssets(), "speed_green.png", 0, 0, 8, 1);
        speedGreenCaterpillarAtlas.load();

        speedGreenOrangeCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        speedGreenOrangeCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(speedGreenOrangeCaterpillarAtlas, gameController.getAssets(), "speed_green_orange.png", 0, 0, 8, 1);
        speedGreenOrangeCaterpillarAtlas.load();

        speedOrangeBlackCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        speedOrangeBlackCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(speedOrangeBlackCaterpillarAtlas, gameController.getAssets(), "speed_orange_black.png", 0, 0, 8, 1);
        speedOrangeBlackCaterpillarAtlas.load();

        speedPinkCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        speedPinkCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(speedPinkCaterpillarAtlas, gameController.getAssets(), "speed_pink.png", 0, 0, 8, 1);
        speedPinkCaterpillarAtlas.load();
        
        strongBlueRedCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        strongBlueRedCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(strongBlueRedCaterpillarAtlas, gameController.getAssets(), "strong_blue_red.png", 0, 0, 8, 1);
        strongBlueRedCaterpillarAtlas.load();

        strongDarkCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        strongDarkCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(strongDarkCaterpillarAtlas, gameController.getAssets(), "strong_dark.png", 0, 0, 8, 1);
        strongDarkCaterpillarAtlas.load();

        strongGreenYellowCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        strongGreenYellowCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(strongGreenYellowCaterpillarAtlas, gameController.getAssets(), "strong_green_yellow.png", 0, 0, 8, 1);
        strongGreenYellowCaterpillarAtlas.load();

        strongLigthGreenCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        strongLigthGreenCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(strongLigthGreenCaterpillarAtlas, gameController.getAssets(), "strong_lightgreen.png", 0, 0, 8, 1);
        strongLigthGreenCaterpillarAtlas.load();
        
        strongRedYellowCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        strongRedYellowCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(strongRedYellowCaterpillarAtlas, gameController.getAssets(), "strong_red_yellow.png", 0, 0, 8, 1);
        strongRedYellowCaterpillarAtlas.load();

        toxicBlackCaterpillarAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
        toxicBlackCaterpillarAnimation = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(toxicBlackCaterpillarAtlas, gameController.getAssets(), "toxic_black.png", 0, 0, 8, 1);
        toxicBlackCaterpillarAtlas.load();
        /** GAME **/

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The base path is reset to "gfx/" here, because all the caterpillar regions above were
        // read from "gfx/cr/".
        gameTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gameBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, gameController, "gamebg.png");

        //ENTITIES
        gameEntitiesTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Five images share gameEntitiesTextureAtlas, which is packed with 2,2,1 spacing when it
        // is built below.
        appleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameEntitiesTextureAtlas, gameController, "apple.png");
        particleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameEntitiesTextureAtlas, gameController, "particle.png");
        fireParticleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameEntitiesTextureAtlas, gameController, "particle_fire.png");
        hudWoodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameEntitiesTextureAtlas, gameController, "hud.png");
        stubRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameEntitiesTextureAtlas, gameController, "stub.png");

        //GAMEOVER
        gameTextureAtlas3 = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // Creating the atlas does not read the base path, so switching to "gfx/gameover/" here
        // affects only the regions created after it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gameover/");
        // These two overwrite the regions the menu loader set, so from here on they point into
        // gameTextureAtlas3.
        popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, gameController, "popup.png");
        popupCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, gameController, "close.png");
        pauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, gameController, "pause.png");
        playPopupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, gameController, "play.png");
        headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas3, gameController, "header.png");

        // A 512x512 atlas holds the eight item and heart images read from "gfx/items/".
        gameTextureAtlas2 = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/items/");
        potionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "potion.png");
        smallPotionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "small_potion.png");
        footRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "foot.png");
        godModeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "god_mode.png");
        fireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "fire.png");
        fertilizerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "pesticide.png");
        itemBgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "item_bg.png");
        hudHeartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas2, gameController, "heart.png");



        // Regions are assigned before the builds. An exception in any build leaves that atlas and
        // the ones after it unbuilt and unloaded, while their regions stay assigned.
        try {
            gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            gameTextureAtlas.load();
            gameTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            gameTextureAtlas2.load();
            gameTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            gameTextureAtlas3.load();
            gameEntitiesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            gameEntitiesTextureAtlas.load();

        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The exception is only logged, and game loading continues with fonts and sounds.
            Debug.e(e);
        }
    }

    private void loadGameSceneFonts() {

        FontFactory.setAssetBasePath("fonts/");
        // This frees the menu's or game-over's yellow fonts before this method replaces them.
        unloadSharedFonts();
        font30TextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Created at size 35 on a 256x256 atlas with a stroke width of 2.
        font30 = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font30TextureAtlas, gameController.getAssets(), fontName, 35, true, Color.rgb(255, 204, 102), 2, Color.rgb(255, 51, 51));
        font30.load();

        font20OrangeTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        font20Orange = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font20OrangeTextureAtlas, gameController.getAssets(), fontName, 20, true, Color.rgb(255, 204, 102), 1.5f, Color.rgb(255, 51, 51));
        font20Orange.load();

        font20YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        // Unlike the menu and game-over versions, this one has no stroke and uses plain
        // Color.YELLOW.
        font20Yellow = FontFactory.createFromAsset(gameController.getFontManager(), font20YellowTextureAtlas, gameController.getAssets(), fontName, 20, true, Color.YELLOW);
        font20Yellow.load();

        // Red, unstroked, size 16. It is the only font16 with a 256-wide atlas.
        font16RedTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        font16Red = FontFactory.createFromAsset(gameController.getFontManager(), font16RedTextureAtlas, gameController.getAssets(), fontName, 16, true, Color.RED);
        font16Red.load();


        // 128x64 is half the height of the menu's atlas for this same font.
        font16YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
        font16Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font16YellowTextureAtlas, gameController.getAssets(), fontName, 16, true, Color.rgb(255, 204, 102), 0.3f, Color.rgb(255, 51, 51));
        font16Yellow.load();


    }

    private void loadGameSceneSounds() {
        // One try block covers every sound and the music. An IOException on any file leaves that
        // file and every one after it unassigned, including musicRavy.
        // The last game's cash sound is played by the game-over scene until this load replaces
        // it, so it is released here and not when the game scene unloads.
        if (cashSound != null) { cashSound.release(); }
        try {
            pljacSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/pop_squish_2.ogg");
            hrumSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/hrum.ogg");
            tishSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/squish.ogg");
            omSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/om.ogg");

            fireSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/fire_2.ogg");
            spraySound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/spray.ogg");
            stompSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/stomp.ogg");
            cashSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/cash.ogg");

            potionSound = SoundFactory.createSoundFromAsset(gameController.getSoundManager(), gameController, "sfx/bubble.ogg");
            musicRavy = MusicFactory.createMusicFromAsset(gameController.getMusicManager(), gameController, "sfx/ravy-theme.ogg");

        } catch (final IOException e) {
            // The exception is only printed. Sounds after the failing file stay as they were,
            // which is unassigned on a first load.
            e.printStackTrace();
        }
    }

    private void loadGameSceneMusic() {
    }


    public void unloadGameResources() {
        // Removes every update handler registered on the engine, not only those added by the game
        // scene.
        engine.clearUpdateHandlers();
        // musicRavy must be non-null here. That holds only if loadGameSceneSounds() got through
        // every file before it without an IOException. It is paused and released before being
        // dropped, and re-entering the game scene creates a new Music and new sounds. The cash
        // sound stays for the game-over scene; the next load releases it.
        musicRavy.pause();
        musicRavy.release();
        musicRavy = null;
        // Each release call assumes loadGameSceneSounds assigned that sound. cashSound is left for
        // the next game load to release.
        pljacSound.release();
        hrumSound.release();
        tishSound.release();
        omSound.release();
        fireSound.release();
        spraySound.release();
        stompSound.release();
        potionSound.release();

        gameBgRegion =  null;

        appleRegion = null;
        particleRegion = null;
        fireParticleRegion = null;
        hudHeartRegion = null;
        hudWoodRegion = null;

        potionRegion = null;
        smallPotionRegion = null;
        footRegion = null;
        godModeRegion = null;
        fertilizerRegion = null;
        fireRegion = null;

        playPopupRegion = null;
        pauseRegion = null;

        // Unloading frees these atlases' textures. Regions pointing into them are only reassigned
        // by the next loadGameSceneGraphics.
        gameTextureAtlas.unload();
        gameTextureAtlas2.unload();
        gameTextureAtlas3.unload();
        gameEntitiesTextureAtlas.unload();

        // Only this animation field is nulled. The other caterpillar fields keep their regions
        // until the next game load reassigns them.
        redCaterpillarAnimation = null;

        redCaterpillarAtlas.unload();
        blueCaterpillarAtlas.unload();
        brownCaterpillarAtlas.unload();
        greenCaterpillarAtlas.unload();
        greyCaterpillarAtlas.unload();
        greyPinkCaterpillarAtlas.unload();
        yellowCaterpillarAtlas.unload();
        lightgreenCaterpillarAtlas.unload();
        orangeCaterpillarAtlas.unload();
        purpurCaterpillarAtlas.unload();
        speedBlackRedCaterpillarAtlas.unload();
        speedGreenCaterpillarAtlas.unload();
        speedGreenOrangeCaterpillarAtlas.unload();
        speedOrangeBlackCaterpillarAtlas.unload();
        speedPinkCaterpillarAtlas.unload();
        strongBlueRedCaterpillarAtlas.unload();
        strongDarkCaterpillarAtlas.unload();
        strongGreenYellowCaterpillarAtlas.unload();
        strongLigthGreenCaterpillarAtlas.unload();
        strongRedYellowCaterpillarAtlas.unload();
        toxicBlackCaterpillarAtlas.unload();

        // font20Yellow and font16Yellow are unloaded by the next scene's loader.
        font30.unload();
        font20Orange.unload();
        font16Red.unload();
        // The font fields are unloaded above, but their atlas references are cleared here.
        // font20Orange's atlas field is not cleared.
        font16RedTextureAtlas = null;
        font16YellowTextureAtlas = null;
        font20YellowTextureAtlas = null;

        // Asks for a collection once all the game assets are released. The runtime may ignore it.
        System.gc();
    }

    /**
     * Graphics load before fonts. The sound step is empty, and the game-over scene relies on
     * cashSound still being loaded from the game scene.
     */
    public void loadGameOverResources() {
        loadGameOverSceneGraphics();
        loadGameOverSceneFonts();
        loadGameOverSceneSounds();
    }

    private void loadGameOverSceneGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The background image gets its own atlas, built with zero spacing.
        gameOverTextureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gameOverBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameOverTextureAtlas, gameController, "bgImage.png");


        // Holds the gamepad, header, footer, row, column, info, close and item images. The base
        // path is changed twice while they are added.
        finishBgTexureAtlas = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gamepadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "gamepad.png");


        // "gfx/gameover/" applies to the next six regions, including the close button that
        // overwrites popupCloseRegion.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/gameover/");
        headerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "header.png");
        footerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "footer.png");
        columnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "column.png");
        rowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "row.png");
        infoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "info.png");
        popupCloseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "close.png");

        finishBgTexureAtlas2 = new BuildableBitmapTextureAtlas(gameController.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The popup is alone in the second 1024x1024 atlas.
        popupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas2, gameController, "popup.png");

        // From here, file names resolve under "gfx/items/", for example "potion.png" becomes
        // "gfx/items/potion.png".
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/items/");
        potionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "potion.png");
        smallPotionRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "small_potion.png");
        fireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "fire.png");
        fertilizerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "pesticide.png");
        footRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "foot.png");
        godModeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "god_mode.png");
        heartRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "heart.png");
        // playRegion comes from the items folder's play.png. The game loader's playPopupRegion
        // comes from the gameover folder instead.
        playRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "play.png");
        moneyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "money.png");
        damageRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishBgTexureAtlas, gameController, "damage.png");

        // A build failure on finishBgTexureAtlas skips the popup atlas and the background atlas
        // too.
        try {
            finishBgTexureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            finishBgTexureAtlas.load();
            finishBgTexureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 1));
            finishBgTexureAtlas2.load();
            // The single background image needs no spacing, as in the menu loader.
            gameOverTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            gameOverTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadGameOverSceneSounds() {

    }

    private void loadGameOverSceneFonts() {
        FontFactory.setAssetBasePath("fonts/");
        // Frees the yellow fonts the game scene left loaded, before they are replaced below.
        unloadSharedFonts();


        font40TextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Built with a stroke width of 1, while the finish-scene loader uses 2 for the same field.
        font40 = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font40TextureAtlas, gameController.getAssets(), fontName, 40, true, Color.rgb(255, 204, 102), 1, Color.rgb(255, 51, 51));
        font40.load();

        // A 256x128 atlas, twice the width the menu loader uses for this font.
        font20YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        font20Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font20YellowTextureAtlas, gameController.getAssets(), fontName, 20, true, Color.rgb(255, 204, 102), 0.5f, Color.rgb(255, 51, 51));
        font20Yellow.load();

        font20OrangeTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
        // Orange fill rgb(255,153,51) with a 0.5 stroke, replacing the game scene's version of
        // this field.
        font20Orange = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font20OrangeTextureAtlas, gameController.getAssets(), fontName, 20, true, Color.rgb(255, 153, 51), 0.5f, Color.rgb(255, 51, 51));
        font20Orange.load();

        font16YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
        font16Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font16YellowTextureAtlas, gameController.getAssets(), fontName, 16, true, Color.rgb(255, 204, 102), 0.3f, Color.rgb(255, 51, 51));
        font16Yellow.load();

        font16OrangeTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 64, TextureOptions.BILINEAR);
        // Same orange fill at size 16 with a 0.2 stroke. It is loaded and unloaded only by the
        // game-over methods.
        font16Orange = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font16OrangeTextureAtlas, gameController.getAssets(), fontName, 16, true, Color.rgb(255, 153, 51), 0.2f, Color.rgb(255, 51, 51));
        font16Orange.load();

        font8YellowTextureAtlas = new BitmapTextureAtlas(gameController.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        // Despite its name, it is created at size 11 with a 0.1 stroke.
        font8Yellow = FontFactory.createStrokeFromAsset(gameController.getFontManager(), font8YellowTextureAtlas, gameController.getAssets(), fontName, 11, true, Color.rgb(255, 204, 102), 0.1f, Color.rgb(255, 51, 51));
        font8Yellow.load();
    }


    /**
     * Assumes loadGameOverResources ran, since every atlas and font used here is dereferenced
     * without a null check.
     */
    public void unloadGameOverResources() {
        finishBgTexureAtlas.unload();
        finishBgTexureAtlas2.unload();


        headerRegion = null;
        footerRegion = null;
        rowRegion = null;
        columnRegion = null;


        potionRegion = null;
        smallPotionRegion = null;
        fireRegion = null;
        fertilizerRegion = null;
        godModeRegion = null;
        footRegion = null;
        playRegion = null;
        moneyRegion = null;

        gameOverTextureAtlas.unload();
        // The background atlas is unloaded before its region is nulled. getGameOverBGRegion
        // returns null afterwards.
        gameOverBGRegion = null;

        // font20Yellow and font16Yellow are unloaded by the next scene's loader.
        font40.unload();
        font20Orange.unload();
        font16Orange.unload();
        font8Yellow.unload();
        // Only the atlas fields are cleared. The Font fields keep their unloaded fonts until the
        // next loader reassigns them.
        font40TextureAtlas = null;

        font20OrangeTextureAtlas = null;
        font20YellowTextureAtlas = null;
        font16YellowTextureAtlas = null;
        font16OrangeTextureAtlas = null;
        font8YellowTextureAtlas= null;


        // Asks for a collection after the game-over assets are released. The runtime may ignore
        // it.
        System.gc();

    }


    /**
     * Returns null before loadGameOverResources has run and after unloadGameOverResources.
     */
    public ITextureRegion getGameOverBGRegion() {
        return gameOverBGRegion;
    }
}
