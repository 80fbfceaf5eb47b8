/*
 * Boots the app under Robolectric as the home screen would and follows it until the launcher hands
 * off to the game screen, printing each step to standard output. A GameServer serving the files
 * under stubs/game is started first, and its config URL is written to AppConfig.serverUrl before
 * any activity is built, so the launcher reads that address. The main looper is then pumped in a
 * polling loop, limited to 60 seconds, until the launcher starts another activity. That intent is
 * passed to GameStart.start, and the resulting WebAc2 and its runtime fields are printed.
 */
package com.melvalia.fortune888;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.bridge.AppConfig;
import app.bridge.AppUtils;

import gameserver.GameServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a user would, against the game server stand-in, with the app's log on the
 * terminal. Not a test (surefire's pattern skips it); run it by name:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        GameServer server = new GameServer(new File("stubs/game"));
        AppConfig.serverUrl = server.configUrl();
        System.out.println("== game server stand-in at " + server.base() + ", game version " + server.version());

        // The launcher, as the home screen starts it
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // When the package manager resolves no launch activity for the package, QdAc is started
        // with an explicit intent instead.
        if (launch == null) {
            launch = new Intent(RuntimeEnvironment.getApplication(), QdAc.class);
        }
        // setup() takes the activity through create, start and resume, so the launcher's own
        // start-up work is already queued when polling begins.
        QdAc launcher = Robolectric.buildActivity(QdAc.class, launch).setup().get();
        long deadline = System.currentTimeMillis() + 60000;
        int shown = -1;
        // idleMainLooper runs whatever the launcher has posted to the main thread. The 20 ms sleep
        // gives work on other threads real time to advance between checks.
        while (shadowOf(launcher).peekNextStartedActivity() == null) {
            ShadowLooper.idleMainLooper();
            // Progress is printed only when it changes, so a run going 0, 40, 100 prints three
            // lines rather than one line per poll.
            if (launcher.progressBar.getProgress() != shown) {
                shown = launcher.progressBar.getProgress();
                System.out.println("== launcher progress " + shown + "%");
            }
            if (System.currentTimeMillis() > deadline) {
                server.stop();
                throw new AssertionError("the launcher did not open the game");
            }
            Thread.sleep(20);
        }
        // Unlike the peek in the loop, this call removes the intent from the shadow's queue of
        // started activities.
        Intent game = shadowOf(launcher).getNextStartedActivity();
        System.out.println("== game downloaded and unpacked under " + AppUtils.getPublishDirectory() + "http/egret/game/: "
                + String.join(", ", new File(AppUtils.getPublishDirectory() + "http/egret/game").list()));
        System.out.println("== launcher opens " + game.getComponent().getShortClassName() + " with preloadPath " + game.getStringExtra("preloadPath"));

        WebAc2 web = GameStart.start(game).get();
        System.out.println("== Egret runtime stand-in up: " + (WebAc2.nativeAndroid.d && WebAc2.nativeAndroid.c != null)
                + ", entry " + WebAc2.nativeAndroid.c.params.get("Entry") + ", preloadPath " + WebAc2.nativeAndroid.c.params.get("preloadPath"));
        System.out.println("== loader view shows: " + (web.loaderView != null && web.loaderView.isShown()
                && web.findViewById(R.id.main_tv_clear_case) != null));
        server.stop();
    }
}
