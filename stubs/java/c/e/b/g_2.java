/*
 * Stand-in for the LINE SDK's user profile (outside code): a user id, b display name, c_4 picture.
 */
package c.e.b;

import android.net.Uri;

public class g_2 {
    public final String a;
    public final String b;
    public final Uri c_4;

    public g_2(String userId, String displayName, Uri pictureUrl) {
        this.a = userId;
        this.b = displayName;
        this.c_4 = pictureUrl;
    }
}
