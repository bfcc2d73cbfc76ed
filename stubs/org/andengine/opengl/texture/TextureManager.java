/* Stand-in for AndEngine (outside code): there is no GPU here, so the texture manager only keeps the textures that are loaded. */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<ITexture> loaded = new HashSet<>();

    public void loadTexture(ITexture texture) { loaded.add(texture); }
    public void unloadTexture(ITexture texture) { loaded.remove(texture); }
    public int getLoadedTextureCount() { return loaded.size(); }
}
