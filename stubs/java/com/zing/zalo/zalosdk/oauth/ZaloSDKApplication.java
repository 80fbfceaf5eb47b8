/*
 * Stand-in for the Zalo SDK's application hook (outside code): keeps the application it wraps.
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Application;

public final class ZaloSDKApplication {
    /** The application last wrapped, null before. */
    public static Application wrapped;

    private ZaloSDKApplication() {
    }

    public static void wrap(Application application) {
        // Initialises no SDK, unlike Zalo's wrap; it only keeps the application.
        wrapped = application;
    }
}
