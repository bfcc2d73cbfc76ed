/* Stand-in for AndEngine (outside code): a short sound effect that counts its plays; nothing is heard. */
package org.andengine.audio.sound;

public class Sound {
    private final String assetPath;
    private int playCount;

    Sound(String assetPath) {
        this.assetPath = assetPath;
    }

    public void play() {
        playCount++;
    }

    public int getPlayCount() { return playCount; }
    @Override public String toString() { return assetPath; }
}
