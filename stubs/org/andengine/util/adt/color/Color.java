/* Stand-in for AndEngine (outside code): an RGBA colour with components from 0 to 1. */
package org.andengine.util.adt.color;

public class Color {
    private final float red, green, blue, alpha;

    public Color(float red, float green, float blue) {
        this(red, green, blue, 1f);
    }

    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() { return red; }
    public float getGreen() { return green; }
    public float getBlue() { return blue; }
    public float getAlpha() { return alpha; }
}
