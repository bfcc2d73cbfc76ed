/* Stand-in for AndEngine (outside code): a texture atlas of a fixed size; it only tracks whether it is loaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int width, height;
    private final TextureOptions options;
    private boolean loaded;

    public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override public void load() { loaded = true; }
    @Override public void unload() { loaded = false; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
}
