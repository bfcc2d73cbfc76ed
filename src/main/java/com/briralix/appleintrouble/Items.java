/*
 * Consumable item kinds, each with a fixed numeric id that toString returns; for example, FOOT
 * prints "5".
 */
package com.briralix.appleintrouble;

public enum  Items {
    SMALL_POTION(1),
    BIG_POTION(2),
    FERTILIZER(3),
    FIRE_TRAP(4),
    FOOT(5),
    GOD_MODE(6);

    private int id;

    private Items(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
