/*
 * Stand-in for the billing library's logging helper (outside code). It writes to the Android log.
 */
package c.d.a.d.f.f;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
