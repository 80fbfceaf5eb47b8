/*
 * Stand-in for the Egret runtime's native library loader (outside code). Loading marks the
 * library loaded and names the class whose static getKey() the app reads; no native code exists.
 */
package g.a.a;

import android.app.Activity;

public class c_2 {
    public static boolean a;
    public static Class<?> b;

    public static void c(Activity activity) {
        b = c_2.class;
        a = true;
    }

    public static String getKey() {
        return "egret-stand-in";
    }
}
