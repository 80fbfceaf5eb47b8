/*
 * Stand-in for Firebase Cloud Messaging's received message (outside code): a the raw extras
 * (holding "from"), q() the data payload, r() the notification or null. A run playing the push
 * service builds it.
 */
package c.d.b.u;

import android.os.Bundle;

import java.util.Map;

public class g0 {
    /** The notification part: a is its body. */
    public static class Notification {
        public final String a;

        public Notification(String body) {
            this.a = body;
        }
    }

    public final Bundle a;
    private final Map<String, String> data;
    private final Notification notification;

    public g0(Bundle extras, Map<String, String> data, Notification notification) {
        this.a = extras;
        this.data = data;
        this.notification = notification;
    }

    /**
     * A null map stays null here, whereas RemoteMessage.getData builds its map from the extras and
     * never returns null.
     */
    public Map<String, String> q() {
        return data;
    }

    public Notification r() {
        return notification;
    }
}
