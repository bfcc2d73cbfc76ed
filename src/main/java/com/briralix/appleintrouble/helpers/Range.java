package com.briralix.appleintrouble.helpers;

/**
 * A damage range: a roll lands between min and max, both included.
 */
public class Range {
    private final int minDamage;
    private final int maxDamage;

    public Range(int minDamage, int maxDamage) {
        this.minDamage = minDamage;
        this.maxDamage = maxDamage;
    }

    public int getMinDamage() {
        return minDamage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }
}
