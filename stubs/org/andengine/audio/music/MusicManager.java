/* Stand-in for AndEngine (outside code): there is no sound output here, so the manager holds nothing. */
package org.andengine.audio.music;

public class MusicManager {
}
