/* Stand-in for AndEngine (outside code): the screen orientations an engine can ask for. */
package org.andengine.engine.options;

public enum ScreenOrientation {
    LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
}
