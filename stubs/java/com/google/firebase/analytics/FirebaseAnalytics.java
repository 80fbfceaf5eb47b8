/*
 * Stand-in for Firebase Analytics (outside code). It sends nothing: it keeps each logged event
 * with its latest parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.LinkedHashMap;

public class FirebaseAnalytics {
    /** The one instance; a run may replace it with a fresh one. */
    public static FirebaseAnalytics instance;

    /** Event name -> the parameters it was last logged with. */
    public final LinkedHashMap<String, Bundle> events = new LinkedHashMap<>();

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Sends nothing, unlike Firebase; a repeated name overwrites its earlier parameters.
        events.put(name, params);
    }
}
