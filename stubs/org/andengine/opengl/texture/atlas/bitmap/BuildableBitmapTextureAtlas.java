/* Stand-in for AndEngine (outside code): an atlas whose sources are placed by a builder in build(). */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas implements ITexture {
    private final int width, height;
    private final TextureOptions options;
    private final List<IBitmapTextureAtlasSource> sources = new ArrayList<>();
    private final TextureManager manager;

    public BuildableBitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
        this.manager = manager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    /** Called by BitmapTextureAtlasTextureRegionFactory for each region it creates in this atlas. */
    void addSource(IBitmapTextureAtlasSource source) {
        sources.add(source);
    }

    public BuildableBitmapTextureAtlas build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        // Unlike AndEngine, which clears its list of sources to place after building, this stub
        // keeps them, so a second build places every earlier source again.
        builder.build(width, height, sources);
        return this;
    }

    @Override public void load() { manager.loadTexture(this); }
    @Override public void unload() { manager.unloadTexture(this); }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
}
