/* Stand-in for AndEngine (outside code): there are no vertex buffers here, so the manager holds nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
