/* Stand-in for AndEngine (outside code): an image to be placed in a buildable atlas. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();

    /** The builder tells the source where it was placed in the atlas. */
    void setTexturePosition(int x, int y);
}
