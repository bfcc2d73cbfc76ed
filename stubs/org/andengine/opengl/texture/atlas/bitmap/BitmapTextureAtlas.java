/* Stand-in for AndEngine (outside code): a texture atlas of a fixed size; its manager keeps it while it is loaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int width, height;
    private final TextureOptions options;
    private final TextureManager manager;

    public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override public void load() { manager.loadTexture(this); }
    @Override public void unload() { manager.unloadTexture(this); }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
}
