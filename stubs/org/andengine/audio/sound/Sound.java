/* Stand-in for AndEngine (outside code): a short sound effect that counts its plays; nothing is heard. */
package org.andengine.audio.sound;

public class Sound {
    private final String assetPath;
    private final SoundManager manager;
    private int playCount;

    Sound(String assetPath, SoundManager manager) {
        this.assetPath = assetPath;
        this.manager = manager;
    }

    public void play() {
        playCount++;
    }

    public int getPlayCount() { return playCount; }
    public void release() { manager.sounds.remove(this); }
    @Override public String toString() { return assetPath; }
}
