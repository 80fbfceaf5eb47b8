/*
 * Stand-in for the Facebook SDK's entry point (outside code). It only keeps the application
 * context it is handed at start-up, which the project reads back as its global context.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // Returns null before sdkInitialize here, whereas the SDK throws
        // FacebookSdkNotInitializedException.
        return applicationContext;
    }
}
