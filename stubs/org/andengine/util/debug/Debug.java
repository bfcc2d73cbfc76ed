/* Stand-in for AndEngine (outside code): logs errors under the tag "AndEngine". */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(Throwable t) {
        e(t.getMessage(), t);
    }

    public static void e(String msg, Throwable t) {
        Log.e("AndEngine", msg == null ? "" : msg, t);
    }
}
