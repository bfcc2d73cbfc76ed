/* Stand-in for AndEngine (outside code): makes a sound from an asset, which must exist and be readable. */
package org.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
    private static String assetBasePath = "";

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Sound createSoundFromAsset(SoundManager manager, Context context, String path) throws IOException {
        String fullPath = assetBasePath + path;
        try (InputStream in = context.getAssets().open(fullPath)) {
            in.readAllBytes();
        }
        return new Sound(fullPath);
    }
}
