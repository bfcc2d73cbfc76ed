/* Stand-in for AndEngine (outside code): nothing is drawn, so GL state calls do nothing. */
package org.andengine.opengl.util;

public class GLState {
    public void enableDither() {
    }
}
