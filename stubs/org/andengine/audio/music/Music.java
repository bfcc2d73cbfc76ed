/* Stand-in for AndEngine (outside code): a music track that keeps its playing and looping state; nothing is heard. */
package org.andengine.audio.music;

public class Music {
    private final String assetPath;
    private final MusicManager manager;
    private boolean playing, looping;

    Music(String assetPath, MusicManager manager) {
        this.assetPath = assetPath;
        this.manager = manager;
    }

    public void pause() { playing = false; }
    public void resume() { playing = true; }
    public boolean isPlaying() { return playing; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void release() { manager.musics.remove(this); }
    @Override public String toString() { return assetPath; }
}
