/* Stand-in for AndEngine (outside code): there is no sound output here, so the manager only keeps the sounds not yet released. */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    final List<Sound> sounds = new ArrayList<>();

    public int getSoundCount() { return sounds.size(); }
}
