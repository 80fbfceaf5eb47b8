/*
 * Helpers that launch WebAc2 under Robolectric the way the launcher would, then reach into its
 * native bridge. start() sets AppConfig.mode to 1 and points preloadPath at the publish directory.
 * start(Intent) makes the ActivityManager report GLES 2.0 and has every new MediaPlayer shadow
 * emulate invalid-state errors. It then runs the activity through setup() and drains the main
 * looper, so posted work has finished before the controller is returned. page() and sent() read
 * the static WebAc2.nativeAndroid, so they work only after a start.
 */
package com.melvalia.fortune888;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import app.bridge.AppConfig;
import app.bridge.AppUtils;

import g.a.a.d_2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts WebAc2 the way the launcher does, on a device that reports OpenGL ES 2.0. */
public final class GameStart {
    private GameStart() {
    }

    public static void reportGlEs2() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 reads as 2.0.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    public static ActivityController<WebAc2> start() {
        AppConfig.mode = 1;
        return start(new Intent(RuntimeEnvironment.getApplication(), WebAc2.class)
                .putExtra("preloadPath", AppUtils.getPublishDirectory()));
    }

    /** Starts WebAc2 with the launcher's intent. */
    public static ActivityController<WebAc2> start(Intent intent) {
        reportGlEs2();
        // As on a phone, start() on the still empty background player (onResume) is an error, not a crash.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ActivityController<WebAc2> controller = Robolectric.buildActivity(WebAc2.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The runtime stand-in, where the run plays the page's part. */
    public static d_2 page() {
        return WebAc2.nativeAndroid.c;
    }

    /** The last message of that name that the app sent to the page. */
    public static String sent(String name) {
        return WebAc2.nativeAndroid.lastMessage(name);
    }
}
