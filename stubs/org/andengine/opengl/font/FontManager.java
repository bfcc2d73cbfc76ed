/* Stand-in for AndEngine (outside code): there are no glyph textures here, so the font manager holds nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
