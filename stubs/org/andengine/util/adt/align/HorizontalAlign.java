/* Stand-in for AndEngine (outside code): horizontal text alignment. */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
