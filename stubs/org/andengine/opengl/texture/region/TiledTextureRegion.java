/* Stand-in for AndEngine (outside code): an image strip cut into columns x rows tiles; toString() is its asset path. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final float x, y, tileWidth, tileHeight;
    private final String assetPath;

    public TiledTextureRegion(ITexture texture, float x, float y, float width, float height, int columns, int rows, String assetPath) {
        this.x = x;
        this.y = y;
        this.tileWidth = width / columns;
        this.tileHeight = height / rows;
        this.assetPath = assetPath;
    }

    @Override public float getWidth() { return tileWidth; }
    @Override public float getHeight() { return tileHeight; }
    @Override public String toString() { return assetPath; }
}
