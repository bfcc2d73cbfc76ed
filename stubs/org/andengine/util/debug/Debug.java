/* Stand-in for AndEngine (outside code): logs errors under the tag "AndEngine". */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(Throwable t) {
        Log.e("AndEngine", t.getMessage() == null ? "" : t.getMessage(), t);
    }
}
