/* Stand-in for AndEngine (outside code): makes fonts from TTF assets; a missing or bad file fails loudly. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import org.andengine.opengl.texture.ITexture;

public class FontFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Font createFromAsset(FontManager manager, ITexture texture, AssetManager assets, String name,
            float size, boolean antiAlias, int color) {
        return create(texture, assets, name, size, antiAlias);
    }

    /** The stroke is not drawn, so it does not change the font's measures. */
    public static Font createStrokeFromAsset(FontManager manager, ITexture texture, AssetManager assets, String name,
            float size, boolean antiAlias, int fillColor, float strokeWidth, int strokeColor) {
        return create(texture, assets, name, size, antiAlias);
    }

    private static Font create(ITexture texture, AssetManager assets, String name, float size, boolean antiAlias) {
        String path = assetBasePath + name;
        try (InputStream in = assets.open(path)) {
            return new Font(texture, java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(size), antiAlias);
        } catch (IOException | FontFormatException e) {
            throw new IllegalArgumentException("Could not load font " + path, e);
        }
    }
}
