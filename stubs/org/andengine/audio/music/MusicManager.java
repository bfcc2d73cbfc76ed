/* Stand-in for AndEngine (outside code): there is no sound output here, so the manager only keeps the music not yet released. */
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    final List<Music> musics = new ArrayList<>();

    public int getMusicCount() { return musics.size(); }
}
