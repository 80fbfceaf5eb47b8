/*
 * Robolectric tests of WebAc2, driven the way the page drives it. start() launches the activity
 * through GameStart and keeps its runtime page object. page.call invokes one named native handler,
 * and GameStart.sent reads what the activity sent back under a given name. The checks look at
 * started intents, toasts, views, media players and analytics events through Robolectric shadows.
 */
package com.melvalia.fortune888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.bridge.AppConfig;
import app.bridge.AppUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import g.a.a.d_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** WebAc2 as the launcher starts it, with the page's part played through the runtime stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private Application app;
    private ActivityController<WebAc2> controller;
    private WebAc2 ac;
    private d_2 page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // mode is 0 for every test. Only the OpenGL check in the first test sets it to 1, before
        // building a second activity.
        AppConfig.mode = 0;
        AppConfig.googlePayReady = true;
        AppConfig.enabled = true;
        // Both analytics classes keep their instance in a static field, so clearing it gives each
        // test a fresh set of recorded events.
        AppsFlyerLib.instance = null;
        FirebaseAnalytics.instance = null;
    }

    private void start() {
        controller = GameStart.start();
        ac = controller.get();
        page = GameStart.page();
    }

    private static String toast() {
        // This returns the latest toast of the whole test, so a check can pass on an earlier toast
        // unless ShadowToast.reset runs in between.
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(String key) {
        // The expected texts come from the same AppUtils lookup the app uses, so the assertions
        // hold whatever locale the strings are in.
        return AppUtils.getLocalizedString(app, key);
    }

    /**
     * Builds a small real JPEG (120×90) as Base64 without line breaks, the form the image calls
     * take from the page.
     */
    private static String imageBase64() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    private Intent started() {
        // Each call takes the next recorded activity start in order, so each assertion below
        // consumes exactly one start.
        return shadowOf(ac).getNextStartedActivity();
    }

    private void registerLauncher(String pkg) {
        // Registers a launcher activity named pkg + ".Main", so lookups of a launch intent for
        // that package resolve.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, info);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void initializationHandsTheRuntimeItsParamsHandlersAndJar() {
        start();
        assertEquals("http://egret/game/index.html", page.params.get("Entry"));
        assertEquals(AppUtils.getPublishDirectory(), page.params.get("preloadPath"));
        assertEquals("NO", page.params.get("nativeRender"));
        assertTrue(page.runtimeJar.exists());
        // 58 is the number of handlers WebAc2 registers with the runtime, so adding or removing a
        // page call changes it.
        assertEquals(58, page.handlers.size());
        assertTrue(WebAc2.nativeAndroid.d);
        assertTrue(WebAc2.nativeAndroid.e.isEmpty());
        assertTrue(ac.rootLayout.indexOfChild(ac.loaderView) >= 0);

        // A device without OpenGL ES 2.0: the toast, and no runtime.
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion packs major << 16 | minor, so 0x10000 is version 1.0, below the required
        // 2.0 (0x20000).
        info.reqGlEsVersion = 0x10000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        AppConfig.mode = 1;
        Robolectric.buildActivity(WebAc2.class, new Intent(app, WebAc2.class)).create();
        // This message is checked as literal English text, unlike the others, which go through
        // text().
        assertEquals("This device does not support OpenGL ES 2.0.", toast());
        assertNull(WebAc2.nativeAndroid.c);
    }

    @Test
    public void sharingAndOtherAppsAreReachedByIntents() {
        start();
        // Every call that starts an activity is checked right after it with started().
        page.call("callNativeTelegramShare", "join me");
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("org.telegram.messenger", send.getPackage());
        assertEquals("join me", send.getStringExtra(Intent.EXTRA_TEXT));

        page.call("callNativeCallPhone", "123");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        page.call("callNativeOpenWeb", "https://example.com/");
        // callNativeOpenWeb passes the URL through unchanged as the intent's data.
        assertEquals("https://example.com/", started().getDataString());
        page.call("callNativeWriteCopyAndOpenWhatsapp", "60123");
        assertEquals("https://api.whatsapp.com/send?phone=60123", started().getDataString());
        // Besides opening the scheme URL, this call puts its argument on the clipboard, which is
        // checked next.
        page.call("callNativeWriteCopyAndOpenWX", "wx-id");
        assertEquals("weixin://", started().getDataString());
        assertEquals("wx-id", ((ClipboardManager) ac.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        page.call("callNativeOnlyOpenWX", "");
        assertEquals("weixin://", started().getDataString());
        page.call("callNativeOnlyOpenAli", "");
        assertEquals("alipayqr://", started().getDataString());

        // The external games: Mega by its launch intent, 918kiss once installed, Pussy by component.
        registerLauncher("com.mega888.Release");
        registerLauncher("com.other.app");
        page.call("callNativeOpenMega", "");
        // Packages with a registered launcher open by package name. An unregistered one such as
        // com.missing below gives the toast instead.
        assertEquals("com.mega888.Release", started().getComponent().getPackageName());
        page.call("OPENANDROIDAPPBYPACKGENAME", "com.other.app");
        assertEquals("com.other.app", started().getComponent().getPackageName());
        page.call("callNative918kissIsInstall", "org.scr888.scr888");
        // The answer is the text "false" or "true", sent under the call's name prefixed with
        // "Back".
        assertEquals("false", GameStart.sent("BackcallNative918kissIsInstall"));
        PackageInfo kiss = new PackageInfo();
        kiss.packageName = "org.scr888.scr888";
        shadowOf(app.getPackageManager()).installPackage(kiss);
        page.call("callNative918kissIsInstall", "org.scr888.scr888");
        // After installPackage the same query answers "true", so the package is looked up on every
        // call rather than remembered.
        assertEquals("true", GameStart.sent("BackcallNative918kissIsInstall"));
        // "acc=>pw" splits at "=>" into account and password, and the second part arrives as the
        // "password" extra.
        page.call("callNativeOpen918kiss", "acc=>pw");
        Intent game = started();
        assertEquals(new ComponentName("org.scr888.scr888", "org.cocos2dx.lua.AppActivity"), game.getComponent());
        assertEquals("pw", game.getStringExtra("password"));
        page.call("callNativeOpenPussy", "acc=>pw");
        // This call joins the same two parts with "|" into one "data" extra.
        assertEquals("acc|pw", started().getStringExtra("data"));

        // Apps that are not there: the localized toast.
        page.call("OPENANDROIDAPPBYPACKGENAME", "com.missing");
        assertEquals(text("notInstalled"), toast());
        // reset clears the previous toast so the next assertion can't pass on it.
        ShadowToast.reset();
        // With checkActivities(true), Robolectric throws from startActivity when no activity
        // resolves the intent. TextShareHandler catches that and shows the toast.
        shadowOf(app).checkActivities(true);
        page.call("callNativeZaloShare", "join me");
        assertEquals(text("notInstalled"), toast());
    }

    @Test
    public void clipboardStorageAndPlainAnswers() {
        start();
        page.call("callNativeWriteCopy", "code-1");
        assertEquals(text("copySuc"), toast());
        page.call("callNativeCopy", "");
        // callNativeCopy reads the clipboard back to the page under FeiFanCopy.
        assertEquals("code-1", GameStart.sent("FeiFanCopy"));

        // Only the first "=>" separates key from value, so the value keeps its own "=>" and is
        // stored as "a=>b".
        page.call("callNativesLocalStorageSave", "coins=>a=>b");
        page.call("callNativesLocalStorageGet", "coins");
        assertEquals("a=>b", GameStart.sent("FeiFanLocalStorageGetcoins"));
        page.call("callNativesLocalStorageGet", "nothing");
        // A missing key is answered with the literal text "(null)", not with an empty reply.
        assertEquals("(null)", GameStart.sent("FeiFanLocalStorageGetnothing"));

        page.call("callNativeAndroidLanguage", "");
        assertEquals("English", GameStart.sent("FeiFanLanguageBack"));
        page.call("callNativebanben", "");
        // The version answer is AppConfig.gameVersion, unchanged.
        assertEquals(AppConfig.gameVersion, GameStart.sent("BackcallNativebanben"));
        page.call("callNativesLog", "hello");
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("[★WKWebView★]:");
        // The message is logged under this tag, and the last entry for the tag is the one this
        // call wrote.
        assertEquals("hello", logged.get(logged.size() - 1).msg);

        // Exit ends the process: the test only lets it get as far as System.exit(0).
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything, and only checkExit throws, carrying the status in its
        // message so the test can check it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            page.call("callNativesExit", "");
            // fail runs only if the call returned without trying to exit.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The old manager must be restored, or this one would keep blocking System.exit for
            // the rest of the run.
            System.setSecurityManager(old);
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void guideGamePagePopViewLobbyAndBackKey() {
        start();
        // Outside a game the first back press only warns.
        ac.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(text("exitGame"), toast());
        // The first press only warns, so the activity stays open.
        assertFalse(ac.isFinishing());

        // The page may store the guide flag itself: "true" still hides the pop view.
        page.call("callNativesLocalStorageSave", "FastGuide=>true");
        page.call("call_external_Loading", "");
        // The view is kept in a local, because dismissing the guide takes it out of the layout and
        // changes the activity's field.
        View guide = ac.guideView;
        assertTrue(ac.rootLayout.indexOfChild(guide) >= 0);
        page.call("call_external_game_page", "http://egret/game/play.html");
        assertEquals("http://egret/game/play.html", shadowOf(ac.webView).getLastLoadedUrl());
        assertTrue(ac.inGame);
        // While the guide is up, the pop view stays hidden even in a game.
        assertEquals(View.GONE, ac.popView.getVisibility());

        guide.performClick();
        // Dismissing the guide stores "false" under FastGuide, which is why the second Loading
        // call below shows no guide.
        assertEquals("false", ac.preferences.getString("FastGuide", null));
        assertEquals(-1, ac.rootLayout.indexOfChild(guide));
        assertEquals(View.VISIBLE, ac.popView.getVisibility());
        page.call("call_external_Loading", "");
        assertNull(ac.guideView);

        // A tap opens the lobby overlay, its close removes it.
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // A down and an up at the same point count as a tap.
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
        View lobby = ac.lobbyView;
        assertTrue(ac.rootLayout.indexOfChild(lobby) >= 0);
        lobby.findViewById(R.id.mainView1_lobby_close).performClick();
        assertNull(ac.lobbyView);
        assertEquals(-1, ac.rootLayout.indexOfChild(lobby));

        // A drag moves it, the release snaps it to the nearer (left) side.
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 300));
        // The view follows the finger: moving from x = 10 to x = 200 shifts it by 190.
        assertEquals(190, ac.popView.layoutParams.x);
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200, 300));
        // Released at x = 200, on the left half of the 640 px wide screen, it snaps to x = 0.
        assertEquals(0, ac.popView.layoutParams.x);
        // A drag is not a tap, so no lobby opens on release.
        assertNull(ac.lobbyView);
        // Released on the right half it stays whole on screen: at 320 dpi it is 78 * 1.4 = 109 px wide.
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 600, 300));
        ShadowLooper.idleMainLooper();
        ac.popView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 600, 300));
        // 640 - 109 = 531, which puts the view's right edge on the screen's right edge.
        assertEquals(640 - 109, ac.popView.layoutParams.x);

        // In a game back opens the lobby; its exit closes the game and tells the page.
        ac.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(ac.lobbyView);
        ac.lobbyView.findViewById(R.id.mainView1_lobby_exitgame).performClick();
        assertEquals("", GameStart.sent("backclosegameview"));
        assertFalse(ac.inGame);
        assertEquals(-1, ac.rootLayout.indexOfChild(ac.gameView));
        assertEquals(View.GONE, ac.popView.getVisibility());

        // With the guide done, the next game page shows the pop view at once; close view and
        // close-loading take the game and the loader away.
        page.call("call_external_game_page", "http://egret/game/play.html");
        assertEquals(View.VISIBLE, ac.popView.getVisibility());
        page.call("callNativesCloseView", "");
        assertEquals(-1, ac.rootLayout.indexOfChild(ac.gameView));
        page.call("call_external_CloseLoading", "");
        // Close-loading makes the loader INVISIBLE, which keeps its layout space, while the pop
        // view becomes GONE.
        assertEquals(View.INVISIBLE, ac.loaderView.getVisibility());
        assertEquals(View.GONE, ac.popView.getVisibility());
    }

    @Test
    public void uploadDialogResultsReachThePage() throws Exception {
        start();
        ShadowActivity shadow = shadowOf(ac);
        page.call("call_external_open_xc", "");
        // The choice dialog's negative button leads to the gallery pick. Idling lets the posted
        // work start that intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is started for a result with request code 100, and the results below are
        // delivered against this intent.
        assertEquals(100, pick.requestCode);
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(ac.getContentResolver()).registerInputStream(image,
                new ByteArrayInputStream(android.util.Base64.decode(imageBase64(), 0)));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        // Success only requires some reply under FeiFanGetImageSucces. Its content is not checked.
        assertNotNull(GameStart.sent("FeiFanGetImageSucces"));
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Operation failed", GameStart.sent("FeiFanGetImagefaild"));

        // The camera: first the permission is asked for, once granted the photo is taken.
        WebAc2.nativeAndroid.messages.clear();
        page.call("call_external_open_xc", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.permission.CAMERA", shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
        // Once the permission is granted, the same steps lead straight to ACTION_IMAGE_CAPTURE
        // with request code 10086.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        page.call("call_external_open_xc", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(10086, capture.requestCode);
        // A 1200×1600 JPEG is written to ac.photoPath before the result arrives, so the activity
        // finds a photo at that path.
        try (FileOutputStream out = new FileOutputStream(ac.photoPath)) {
            Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertNotNull(GameStart.sent("FeiFanGetImageSucces"));
        // After a capture, the photo is also copied under the media directory with the same file
        // name.
        assertTrue(new File(AppUtils.getMediaDirectory(ac), new File(ac.photoPath).getName()).exists());

        // The clear-cache dialog's Cancel only closes it.
        ac.findViewById(R.id.main_tv_clear_case).performClick();
        AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
        clear.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(clear.isShowing());
    }

    /** The device's gallery: takes the saved file (Robolectric's legacy graphics can't decode it). */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        /**
         * Static, so the test method can read the path the activity passed. The value carries over
         * between tests in the same JVM.
         */
        static String inserted;

        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            inserted = imagePath;
            // A fixed content URI is returned, so the activity sees the insert as a success.
            return "content://media/external/images/media/1";
        }
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void imageSavesAndDeviceNotch() {
        start();
        page.call("callNativeSaveImage", imageBase64());
        assertEquals(text("saveSuc"), toast());
        // The file handed to the gallery must be non-empty, which shows the decoded image was
        // written.
        assertTrue(new File(ShadowGallery.inserted).length() > 0);
        // A null image gives the saveFail toast instead of an exception reaching the test.
        page.call("callNativeSaveImage", null);
        assertEquals(text("saveFail"), toast());

        // SaveActImage writes into the runtime's game cache folder, making it on a fresh install.
        page.call("SaveActImage", "{\"id\":3,\"base64\":\"" + imageBase64() + "\"}");
        // The file is named "Activity" plus the id with ".jpg", inside static_actimg under the
        // external cache's game folder.
        assertTrue(new File(app.getExternalCacheDir(), "http/egret/game/static_actimg/Activity3.jpg").exists());

        page.call("callDeviceNoth", "");
        // The looper is idled before reading the answer, which is "false" in this default
        // configuration.
        ShadowLooper.idleMainLooper();
        assertEquals("false", GameStart.sent("backDeviceNoth"));
    }

    @Test
    public void musicVolumeSoundsAndPauseResume() throws Exception {
        // The files must sit where SoundEffectCallback looks: the publish directory plus
        // "http/egret/game/".
        File dir = new File(AppUtils.getPublishDirectory() + "http/egret/game/");
        dir.mkdirs();
        for (String name : new String[]{"bg.mp3", "hit.mp3"}) {
            File file = new File(dir, name);
            new FileOutputStream(file).close();
            // Empty files are enough, because ShadowMediaPlayer is told each one lasts 500 ms with
            // no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        start();
        MediaPlayer bgm = ac.backgroundPlayer;
        page.call("callNativePlayBackgroundMusic", "bg.mp3");
        assertTrue(bgm.isPlaying());
        assertTrue(bgm.isLooping());
        page.call("callNativeSetPlayBackgroundMusicVolume", "0.3");
        assertEquals(0.3f, shadowOf(bgm).getLeftVolume(), 0.001f);

        page.call("callNativePlaySound", "hit.mp3");
        assertEquals(1, ac.soundPlayers.size());
        assertTrue(ac.soundPlayers.get(0).isPlaying());
        shadowOf(ac.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sound lasts 500 ms, so idling one second lets it complete. The completion listener
        // then removes it from soundPlayers.
        assertTrue(ac.soundPlayers.isEmpty());

        controller.pause();
        assertTrue(page.paused);
        assertFalse(bgm.isPlaying());
        controller.resume();
        assertFalse(page.paused);
        assertTrue(bgm.isPlaying());

        // In a game the lobby music stays off.
        page.call("call_external_game_page", "http://egret/game/play.html");
        assertFalse(bgm.isPlaying());
        // Even an explicit request to play stays silent while a game is open.
        page.call("callNativePlayBackgroundMusic", "bg.mp3");
        assertFalse(bgm.isPlaying());
    }

    @Test
    public void appsFlyerAndPayEvents() {
        start();
        // Each pair is a page call and the AppsFlyer event name it must log, and the argument "u1"
        // is the same for all of them.
        String[][] calls = {
            {"ApFlyerRegistr", "af_registr"}, {"ApFlyerRegistrSuc", "af_registr_suc"},
            {"ApFlyerLogin", "af_login"}, {"ApFlyerLoginSuc", "af_login_suc"},
            {"ApFlyerEnterGame", "af_enter_game"}, {"ApFlyerLoadSuc", "af_load_suc"},
        };
        for (String[] call : calls) {
            page.call(call[0], "u1");
            // The event name doubles as the assertion message, so a failure says which event is
            // missing.
            assertTrue(call[1], AppsFlyerLib.getInstance().events.containsKey(call[1]));
        }
        String[][] pays = {
            {"ApNewPlayerFirstPay", "af_new_player_first_Pay"}, {"ApOldPlayerFirstPay", "af_old_player_first_Pay"},
            {"ApNewPlayerPay", "af_new_player_Pay"}, {"ApOldPlayerPay", "af_old_player_Pay"},
        };
        for (String[] pay : pays) {
            // The amount arrives padded with spaces and is trimmed and parsed to 4.99. It is
            // logged as af_revenue with currency USD, and as the Firebase event's price.
            page.call(pay[0], " 4.99 ");
            assertEquals(4.99, AppsFlyerLib.getInstance().events.get(pay[1]).get("af_revenue"));
            assertEquals("USD", AppsFlyerLib.getInstance().events.get(pay[1]).get("af_currency"));
            assertEquals(4.99, FirebaseAnalytics.getInstance(ac).events.get(pay[1]).getDouble("price"), 0);
        }
        // An empty amount is logged as revenue 0.0 instead of failing.
        page.call("ApNewPlayerPay", "");
        assertEquals(0.0, AppsFlyerLib.getInstance().events.get("af_new_player_Pay").get("af_revenue"));
    }
}
