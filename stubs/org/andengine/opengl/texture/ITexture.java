/* Stand-in for AndEngine (outside code): a texture that can be loaded and unloaded. */
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();

    int getWidth();

    int getHeight();
}
