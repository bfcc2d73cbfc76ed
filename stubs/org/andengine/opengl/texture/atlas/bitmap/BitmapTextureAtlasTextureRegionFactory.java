/*
 * Stand-in for AndEngine (outside code): makes regions from PNG assets. A region's size is the real
 * pixel size of the PNG, read from its IHDR header; a missing asset fails loudly.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String name) {
        return createFromAsset(atlas, context.getAssets(), name);
    }

    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assets, String name) {
        String path = assetBasePath + name;
        int[] size = readPngSize(assets, path);
        TextureRegion region = new TextureRegion(atlas, 0, 0, size[0], size[1], path);
        atlas.addSource(new AssetSource(region, size[0], size[1]));
        return region;
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assets, String name,
            int x, int y, int columns, int rows) {
        String path = assetBasePath + name;
        int[] size = readPngSize(assets, path);
        if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) {
            throw new IllegalArgumentException(path + " (" + size[0] + "x" + size[1] + ") does not fit the "
                    + atlas.getWidth() + "x" + atlas.getHeight() + " atlas at " + x + "," + y);
        }
        // Only the region is made here; the asset is not added to the atlas as a source. AndEngine
        // adds it to the atlas at x,y.
        return new TiledTextureRegion(atlas, x, y, size[0], size[1], columns, rows, path);
    }

    /** Width and height from the PNG's IHDR chunk: big-endian ints at bytes 16 and 20. */
    private static int[] readPngSize(AssetManager assets, String path) {
        byte[] head;
        try (InputStream in = assets.open(path)) {
            head = in.readNBytes(24);
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not open asset " + path, e);
        }
        ByteBuffer bytes = ByteBuffer.wrap(head);
        // Only PNG headers are accepted here. AndEngine decodes assets through Android's bitmap
        // decoding, which also takes other formats such as JPEG.
        if (head.length < 24 || bytes.getInt(12) != 0x49484452) { // "IHDR"
            throw new IllegalArgumentException("Asset " + path + " is not a PNG");
        }
        return new int[] {bytes.getInt(16), bytes.getInt(20)};
    }

    /** The source of one asset region in a buildable atlas; the builder's placement goes into the region. */
    private static class AssetSource implements IBitmapTextureAtlasSource {
        private final TextureRegion region;
        private final int width, height;

        AssetSource(TextureRegion region, int width, int height) {
            this.region = region;
            this.width = width;
            this.height = height;
        }

        @Override public int getTextureWidth() { return width; }
        @Override public int getTextureHeight() { return height; }
        @Override public void setTexturePosition(int x, int y) { region.setTexturePosition(x, y); }
        @Override public String toString() { return region.toString(); }
    }
}
