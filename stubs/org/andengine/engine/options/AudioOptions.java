/* Stand-in for AndEngine (outside code): whether the game asks for sound and music. */
package org.andengine.engine.options;

public class AudioOptions {
    private boolean needsSound, needsMusic;

    public void setNeedsSound(boolean needsSound) { this.needsSound = needsSound; }
    public boolean needsSound() { return needsSound; }
    public void setNeedsMusic(boolean needsMusic) { this.needsMusic = needsMusic; }
    public boolean needsMusic() { return needsMusic; }
}
