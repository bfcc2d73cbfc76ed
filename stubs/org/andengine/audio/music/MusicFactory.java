/* Stand-in for AndEngine (outside code): makes a music track from an asset, which must exist and be readable. */
package org.andengine.audio.music;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
    public static Music createMusicFromAsset(MusicManager manager, Context context, String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            in.readAllBytes();
        }
        Music music = new Music(path, manager);
        manager.musics.add(music);
        return music;
    }
}
