/* Stand-in for AndEngine (outside code): a rectangle of a texture, sized in pixels. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    float getWidth();

    float getHeight();

    ITexture getTexture();
}
