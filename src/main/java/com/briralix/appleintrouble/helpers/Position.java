/*
 * Holds a mutable x and y pair in scene coordinates, read and written only through plain getters
 * and setters.
 */
package com.briralix.appleintrouble.helpers;

/**
 * A spawn point in scene coordinates.
 */
public class Position {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
