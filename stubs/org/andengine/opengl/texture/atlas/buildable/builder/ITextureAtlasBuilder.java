/* Stand-in for AndEngine (outside code): places the sources of an atlas, or fails when they do not fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> {
    void build(int atlasWidth, int atlasHeight, List<S> sources) throws TextureAtlasBuilderException;

    public static class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
