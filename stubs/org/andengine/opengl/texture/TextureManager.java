/* Stand-in for AndEngine (outside code): there is no GPU here, so the texture manager holds nothing. */
package org.andengine.opengl.texture;

public class TextureManager {
}
