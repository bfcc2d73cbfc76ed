/* Stand-in for AndEngine (outside code): a short sound effect that keeps its state and counts its plays; nothing is heard. */
package org.andengine.audio.sound;

public class Sound {
    private final String assetPath;
    private boolean playing;
    private int playCount;

    Sound(String assetPath) {
        this.assetPath = assetPath;
    }

    public void play() {
        playCount++;
        playing = true;
    }

    public void stop() { playing = false; }
    public void pause() { playing = false; }
    public void resume() { playing = true; }
    public boolean isPlaying() { return playing; }
    public int getPlayCount() { return playCount; }
    @Override public String toString() { return assetPath; }
}
