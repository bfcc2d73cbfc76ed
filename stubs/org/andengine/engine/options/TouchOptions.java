/* Stand-in for AndEngine (outside code): whether the game asks for multi-touch. */
package org.andengine.engine.options;

public class TouchOptions {
    private boolean needsMultiTouch;

    public void setNeedsMultiTouch(boolean needsMultiTouch) { this.needsMultiTouch = needsMultiTouch; }
    public boolean needsMultiTouch() { return needsMultiTouch; }
}
