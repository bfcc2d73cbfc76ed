/* Stand-in for AndEngine (outside code): a region of an atlas; toString() is the asset path it was loaded from. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private final float width, height;
    private final String assetPath;
    private float x, y;

    public TextureRegion(ITexture texture, float x, float y, float width, float height, String assetPath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.assetPath = assetPath;
    }

    /** Set when a buildable atlas places this region. */
    public void setTexturePosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override public float getWidth() { return width; }
    @Override public float getHeight() { return height; }
    @Override public String toString() { return assetPath; }
}
