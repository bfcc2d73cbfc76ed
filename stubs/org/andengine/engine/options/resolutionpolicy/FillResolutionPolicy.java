/* Stand-in for AndEngine (outside code): the camera is stretched over the whole view. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
