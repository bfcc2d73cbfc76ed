/* Stand-in for AndEngine (outside code): how the camera is fitted to the view. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
