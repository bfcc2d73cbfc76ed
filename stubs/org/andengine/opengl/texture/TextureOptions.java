/* Stand-in for AndEngine (outside code): texture filtering choices; nothing is drawn, so they only name a choice. */
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions NEAREST = new TextureOptions();
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
