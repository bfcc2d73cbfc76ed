/*
 * Base for every screen. The constructor copies the engine, GameController and vertex buffer
 * manager from ResourceManager into protected fields, then calls the subclass's createScene.
 * ResourceManager must therefore be filled before any scene is built.
 */
package com.briralix.appleintrouble.scenes;

import com.briralix.appleintrouble.GameController;
import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected ResourceManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected Engine engine;
	protected GameController gameController;

	public BaseScene() {
		resourcesManager = ResourceManager.getInstance();
		this.engine = resourcesManager.engine;
		this.gameController = resourcesManager.gameController;
		this.vbom = resourcesManager.vbom;
		// createScene runs inside this superclass constructor, before a subclass's own field
		// initializers, so subclasses should build only from these inherited fields.
		this.createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract void disposeScene();
}
