/*
 * Stand-in for AndEngine (outside code): a font made from a TTF asset and measured with java.awt
 * (headless); no glyphs are drawn.
 */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.LinkedHashSet;
import java.util.Set;
import org.andengine.opengl.texture.ITexture;

public class Font {
    private final ITexture texture;
    private final java.awt.Font awtFont;
    private final FontRenderContext renderContext;
    private final float lineHeight;
    private final Set<Character> preparedLetters = new LinkedHashSet<>();

    Font(ITexture texture, java.awt.Font awtFont, boolean antiAlias) {
        this.texture = texture;
        this.awtFont = awtFont;
        this.renderContext = new FontRenderContext(null, antiAlias, true);
        LineMetrics metrics = awtFont.getLineMetrics("Ag", renderContext);
        this.lineHeight = (float) Math.ceil(metrics.getAscent() + metrics.getDescent() + metrics.getLeading());
    }

    public void load() {
        texture.load();
    }

    public void unload() {
        texture.unload();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    /** Nothing is rendered; the letters are only kept. */
    public void prepareLetters(char... chars) {
        for (char c : chars) {
            preparedLetters.add(c);
        }
    }

    /** Width in pixels of one line of text at this font's size. */
    public float getTextWidth(CharSequence text) {
        return (float) awtFont.getStringBounds(text.toString(), renderContext).getWidth();
    }
}
