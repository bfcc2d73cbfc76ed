/* Stand-in for AndEngine (outside code): the options the activity hands to the engine. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/**
 * The fullscreen flag, resolution policy and wake-lock option are kept but have no getters here,
 * unlike AndEngine's EngineOptions, which returns each of them.
 */
public class EngineOptions {
    private final boolean fullscreen;
    private final ScreenOrientation screenOrientation;
    private final IResolutionPolicy resolutionPolicy;
    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();
    private final TouchOptions touchOptions = new TouchOptions();
    private WakeLockOptions wakeLockOptions;

    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, IResolutionPolicy resolutionPolicy, Camera camera) {
        this.fullscreen = fullscreen;
        this.screenOrientation = screenOrientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public void setWakeLockOptions(WakeLockOptions wakeLockOptions) { this.wakeLockOptions = wakeLockOptions; }
    public AudioOptions getAudioOptions() { return audioOptions; }
    public TouchOptions getTouchOptions() { return touchOptions; }
    public ScreenOrientation getScreenOrientation() { return screenOrientation; }
    public Camera getCamera() { return camera; }
}
