/* Stand-in for AndEngine (outside code): makes a sound from an asset, which must exist and be readable. */
package org.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
    public static Sound createSoundFromAsset(SoundManager manager, Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            in.readAllBytes();
        }
        Sound sound = new Sound(path, manager);
        manager.sounds.add(sound);
        return sound;
    }
}
