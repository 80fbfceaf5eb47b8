/*
 * Stand-in for the AppsFlyer SDK (outside code; the attribution service is not rebuilt). It sends
 * nothing: it keeps the listener (a run playing the service answers through it), whether
 * it was started, and each logged event with its latest values.
 */
package com.appsflyer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppsFlyerLib {
    /** The one instance; a run may replace it with a fresh one. */
    public static AppsFlyerLib instance;

    /** Event name -> the values it was last logged with. */
    public final LinkedHashMap<String, Map<String, Object>> events = new LinkedHashMap<>();
    public AppsFlyerConversionListener listener;
    public boolean started;

    public static AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /**
     * devKey and context are ignored here, and the listener is never called by this class itself.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.put(eventName, eventValues);
    }
}
