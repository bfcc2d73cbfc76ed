/*
 * Singleton that switches the engine between splash, menu, game, game-over and finish scenes. Each
 * create method loads its resources, builds a new scene, sets it on the engine and records it as
 * current. Depending on which scene was current, it also disposes that scene. Disposing unloads
 * the scene's resources and clears its field, so later equals checks against that field no longer
 * match.
 */
package com.briralix.appleintrouble.managers;

import com.briralix.appleintrouble.scenes.BaseScene;
import com.briralix.appleintrouble.scenes.FinishScene;
import com.briralix.appleintrouble.scenes.GameOverScene;
import com.briralix.appleintrouble.scenes.GameScene;
import com.briralix.appleintrouble.scenes.MenuScene;
import com.briralix.appleintrouble.scenes.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
    //---------------------------------------------
    // SCENES
    //---------------------------------------------
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene gameOverScene;
    private BaseScene finishScene;
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene currentScene;
    /**
     * Read once when the class loads, so ResourceManager's engine must be set before SceneManager
     * is first used.
     */
    private Engine engine = ResourceManager.getInstance().engine;
    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------
    public BaseScene getCurrentScene() {
        return currentScene;
    }

    public boolean isCurrentIsGameScene(){
        // The null checks let this be asked before any game scene or current scene exists.
        return gameScene != null && currentScene != null && currentScene.equals(gameScene);
    }

    private void setCurrentScene(BaseScene scene) {
        currentScene = scene;
    }
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------
    public void createFinishScene() {
        // Calls currentScene.equals, so a current scene must already exist; createSplashScene sets
        // the first one. Only a current game scene is disposed on the way to the finish scene.
        if(currentScene.equals(gameScene))
            disposeGameScene();
        ResourceManager.getInstance().loadFinishSceneResources();
        finishScene = new FinishScene();
        engine.setScene(finishScene);
        setCurrentScene(finishScene);
    }

    public void disposeFinishScene() {
        ResourceManager.getInstance().unloadFinishSceneResources();
        finishScene.disposeScene();
        finishScene = null;
    }

    public void createGameOverScene() {
        // Coming from the menu or the game, the outgoing scene is disposed before the game-over
        // resources load.
        if(currentScene.equals(menuScene))
            disposeMenuScene();
        if(currentScene.equals(gameScene))
            disposeGameScene();
        ResourceManager.getInstance().loadGameOverResources();
        gameOverScene = new GameOverScene();
        engine.setScene(gameOverScene);
        setCurrentScene(gameOverScene);
    }

    public void disposeGameOverScene() {
        ResourceManager.getInstance().unloadGameOverResources();
        gameOverScene.disposeScene();
        gameOverScene = null;
    }

    /**
     * The splash scene is returned rather than set on the engine, and nothing is disposed or
     * loaded here.
     */
    public Scene createSplashScene() {
        splashScene = new SplashScene();
        setCurrentScene(splashScene);
        return splashScene;
    }

    public void disposeSplashScene() {
        ResourceManager.getInstance().unloadSplashSceneResources();
        splashScene.disposeScene();
        splashScene = null;
    }

    /**
     * Unlike the other create methods, this sets the new menu on the engine before disposing the
     * outgoing splash, finish, game or game-over scene.
     */
    public void createMenuScene() {
        ResourceManager.getInstance().loadMenuSceneResources();
        menuScene = new MenuScene();
        engine.setScene(menuScene);
        if(currentScene.equals(splashScene))
            disposeSplashScene();
        if(currentScene.equals(finishScene))
            disposeFinishScene();
        if(currentScene.equals(gameScene))
            disposeGameScene();
        if(currentScene.equals(gameOverScene))
            disposeGameOverScene();
        setCurrentScene(menuScene);
    }

    public void disposeMenuScene() {
        ResourceManager.getInstance().unloadMenuResources();
        menuScene.disposeScene();
        menuScene = null;
    }

    public void createGameScene() {
        // Only a current game-over or menu scene is disposed here. A scene of any other kind,
        // including an earlier game scene, is left in place while gameScene is replaced.
        if(currentScene.equals(gameOverScene))
            disposeGameOverScene();
        if(currentScene.equals(menuScene))
            disposeMenuScene();
        ResourceManager.getInstance().loadGameSceneResources();
        gameScene = new GameScene();
        engine.setScene(gameScene);
        setCurrentScene(gameScene);
    }

    /**
     * Clearing the field after disposal is what stops the equals checks in the create methods from
     * matching this scene again.
     */
    public void disposeGameScene() {
        ResourceManager.getInstance().unloadGameResources();
        gameScene.disposeScene();
        gameScene = null;
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }
}
