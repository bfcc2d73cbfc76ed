/*
 * Pool of red Text objects that start hidden, reusing instances through the ObjectPool
 * check-out/check-in cycle.
 */
package com.briralix.appleintrouble.helpers;

import com.briralix.appleintrouble.managers.ResourceManager;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class HitObjectPool extends ObjectPool<Text> {
    /**
     * This font is read once when the class is first loaded, so ResourceManager must have loaded
     * it before then.
     */
    private static Font font16Red = ResourceManager.getInstance().font16Red;
    //---------------------------------------------
    // INTERFACE
    //---------------------------------------------

    @Override
    protected Text create() {
        // The text is created empty with room for six characters, so any string set on a pooled
        // instance later must fit in six.
        Text hit = new Text(0, 0, font16Red, "", 6, ResourceManager.getInstance().vbom);
        hit.setVisible(false);
        return hit;
    }
}
