/*
 * Generic pool that hands out free objects or creates new ones, and takes them back for reuse.
 * Both methods are synchronized, and the two lists track which objects are checked out and which
 * are free. Subclasses only supply create().
 */
package com.briralix.appleintrouble.helpers;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObjectPool<T> {
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    private CopyOnWriteArrayList<T> locked = new CopyOnWriteArrayList<>();
    /**
     * Returned objects wait here until the next checkOut; the pool never resets their state.
     */
    private CopyOnWriteArrayList<T> unlocked = new CopyOnWriteArrayList<>();
    //---------------------------------------------
    // INTERFACE
    //---------------------------------------------
    public synchronized T checkOut() {
        T t;
        // Free objects are reused oldest-first, because index 0 is the earliest one checked in.
        if (unlocked.size() > 0) {
            // We have unlocked objects in the pool
            t = unlocked.remove(0);
            locked.add(t);
        } else {
            // We have to create a new object
            t = create();
            locked.add(t);
        }
        return t;
    }

    /**
     * The object is not checked against the locked list. Checking in an object that was never
     * checked out, or one already returned, still adds it to the free list, so it can appear there
     * twice.
     */
    public synchronized void checkIn(T t) {
        locked.remove(t);
        unlocked.add(t);
    }

    protected abstract T create();
}
