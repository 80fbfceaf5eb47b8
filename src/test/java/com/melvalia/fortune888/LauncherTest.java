/*
 * Drives QdAc against a GameServer built from the files in stubs/game, and checks on disk the
 * first download, the updates, the retries and resuming from a .sizeinfo. setUp resets the static
 * state in AppConfig and GameResUpdater that one test would leave for the next, and wipes the zip
 * and publish folders, so every test begins as a first install. Downloads run on other threads
 * while UI work is posted to the main looper. For that reason until() alternates between idling
 * that looper and polling a condition, and opened() waits until WebAc2 has been started and then
 * checks that intent.
 */
package com.melvalia.fortune888;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import app.bridge.AppConfig;
import app.bridge.AppUtils;
import app.bridge.FileUtils;
import app.bridge.GameResUpdater;

import base.codec.RequestEncoder;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import gameserver.GameServer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher from QdAc's start, against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A new server for each test. Tests edit its files map and its down and stallAfter flags, and
     * they read requests, where each entry is a path followed, after a space, by the byte range of
     * a ranged download.
     */
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = new GameServer(new File("stubs/game"));
        AppConfig.serverUrl = server.configUrl();
        // opened() expects the launcher to have switched this to 1, so it starts at 0.
        AppConfig.mode = 0;
        AppConfig.referrer = "";
        InstallReferrerClient.giveReferrer(null);
        // Stops any download an earlier test left running before its counters and folders are
        // reset below.
        GameResUpdater.stopDownload();
        GameResUpdater.downloadDone = false;
        GameResUpdater.stallCount = 0;
        AppConfig.loginType = 1;
        // These counters are static, so without this an earlier test's bytes would count toward
        // checks such as waiting for loadedSize == 300.
        GameResUpdater.loadedSize = GameResUpdater.totalSize = GameResUpdater.lastLoaded = GameResUpdater.bytesSinceTick = 0;
        // downloadZipDir was fixed when AppConfig loaded, so it may hold an earlier test's zip
        AppUtils.deleteRecursively(new File(AppConfig.downloadZipDir));
        AppUtils.deleteRecursively(new File(AppUtils.getPublishDirectory()));
    }

    @After
    public void tearDown() {
        GameResUpdater.stopDownload();
        server.stallAfter = -1;
        server.stop();
    }

    private static String gameDir() {
        // Zip entries and des.json resource paths resolve under http/egret/game/ in the publish
        // directory.
        return AppUtils.getPublishDirectory() + "http/egret/game/";
    }

    /**
     * Allows up to 20 seconds of wall-clock time. The looper is idled before each check so that
     * callbacks posted by download threads run, and the 20 ms sleep gives those threads time
     * between checks. fail() throws, which ends the loop.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The first worker's offset in a .sizeinfo file (a count, then each worker's offset and end), or -1. */
    private static long savedOffset(File sizeInfo) {
        try (DataInputStream input = new DataInputStream(new FileInputStream(sizeInfo))) {
            // Skips the int count and reads the first worker's offset. A missing file, or one
            // shorter than 12 bytes such as the 2-byte file in unreadableSizeinfo, throws and
            // gives -1.
            input.readInt();
            return input.readLong();
        } catch (IOException e) {
            return -1;
        }
    }

    private static QdAc startLauncher() {
        return Robolectric.buildActivity(QdAc.class).setup().get();
    }

    /** Idles until the launcher opens WebAc2, and returns that intent. */
    private static Intent opened(QdAc launcher) throws InterruptedException {
        // Peeks first so that the intent is consumed only once it exists, because
        // getNextStartedActivity removes it.
        until(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebAc2.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppUtils.getPublishDirectory(), intent.getStringExtra("preloadPath"));
        assertEquals(1, AppConfig.mode);
        assertTrue(launcher.isFinishing());
        return intent;
    }

    private static AlertDialog errorDialog() throws InterruptedException {
        // The latest dialog can exist before it is shown, so both checks are needed.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(String name) {
        // Expected texts come from the app's own localized strings, so the checks hold whatever
        // language the resources resolve to.
        return AppUtils.getLocalizedString(RuntimeEnvironment.getApplication(), name);
    }

    private boolean requested(String prefix) {
        // Matches by prefix because a zip request ends with a range whose end depends on the zip's
        // length.
        return server.requests.stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void firstStartDownloadsTheGameUnpacksItAndOpensIt() throws Exception {
        InstallReferrerClient.giveReferrer(new ReferrerDetails("utm_source=store", 1, 2, false));
        // This entry's name climbs out of the game folder.
        server.files.put("../outside.txt", "x".getBytes(StandardCharsets.UTF_8));
        // zip() is read after the extra entry is added, so the length covers it. For a 1000-byte
        // zip, the single full request is bytes=0-999.
        int zipLength = server.zip().length;
        QdAc launcher = startLauncher();
        opened(launcher);
        assertTrue(server.requests.contains("/zip/game-1.0.0.zip bytes=0-" + (zipLength - 1)));
        assertEquals(100, launcher.progressBar.getProgress());
        assertEquals(View.VISIBLE, launcher.updateText.getVisibility());
        assertEquals(View.VISIBLE, launcher.statusText.getVisibility());
        for (String name : server.files.keySet()) {
            // Every ordinary entry must be unpacked as a file; only the ../ entry must not be.
            assertEquals(name, !name.startsWith("../"), new File(gameDir(), name).isFile());
        }
        // the entry that would land outside the game folder is skipped
        assertFalse(new File(AppUtils.getPublishDirectory() + "http/egret/outside.txt").exists());
        // The store referrer ends up as Base64 of its bytes, without line wrapping.
        assertEquals(Base64.encodeToString("utm_source=store".getBytes(), Base64.NO_WRAP), AppConfig.referrer);
        assertFalse(AppConfig.sessionId.isEmpty());
    }

    private void serveVersion(String version) {
        server.files.put("version.json", ("{\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void secondStartWithTheSameOrALowerVersionOpensWithoutDownloading() throws Exception {
        serveVersion("1.0.10");
        opened(startLauncher());
        server.requests.clear();
        opened(startLauncher());
        // Only /config is asked for: with no newer version, neither the zip nor any game file is
        // fetched.
        assertEquals("[/config]", server.requests.toString());
        // the parts compare as numbers: 1.0.9 is older than the 1.0.10 the launcher has
        serveVersion("1.0.9");
        server.requests.clear();
        opened(startLauncher());
        assertEquals("[/config]", server.requests.toString());
    }

    @Test
    public void higherVersionWithALocalFileMissingDownloadsTheWholeGameAgain() throws Exception {
        serveVersion("1.0.9");
        opened(startLauncher());
        // Deleting one unpacked file makes the local copy incomplete, so the update falls back to
        // the full zip instead of per-file /game7/ requests.
        new File(gameDir(), "js/main_6af9e4dd.js").delete();
        serveVersion("1.0.10");
        server.requests.clear();
        opened(startLauncher());
        assertTrue(server.requests.toString(), requested("/zip/game-1.0.10.zip bytes=0-"));
        assertFalse(requested("/game7/"));
        assertTrue(new File(gameDir(), "js/main_6af9e4dd.js").exists());

        // the whole js folder missing: the same
        AppUtils.deleteRecursively(new File(gameDir(), "js"));
        serveVersion("1.0.11");
        opened(startLauncher());
        assertTrue(requested("/zip/game-1.0.11.zip bytes=0-"));
        assertTrue(new File(gameDir(), "js/main_6af9e4dd.js").exists());
    }

    @Test
    public void higherVersionDownloadsOnlyTheChangedAndTheJsonFiles() throws Exception {
        opened(startLauncher());
        // Resource paths are resource/config.<name1>.json, and md5Code is that file's checksum.
        JSONObject des = new JSONObject(new String(server.files.get("des.json"), StandardCharsets.UTF_8));
        JSONObject res = des.getJSONArray("resource").getJSONObject(0);
        String oldName = "resource/config." + res.getString("name1") + ".json";
        byte[] content = "{\"title\":\"fortune888 v2\"}".getBytes(StandardCharsets.UTF_8);
        // %032x of the unsigned digest gives 32 lowercase hex digits with leading zeros kept. A
        // digest starting 0a1b2c3d names the file resource/config.0a1b2c3d.json.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        res.put("name1", md5.substring(0, 8)).put("md5Code", md5);
        String newName = "resource/config." + md5.substring(0, 8) + ".json";
        // The server no longer has the old file, so only newName can be fetched.
        server.files.remove(oldName);
        server.files.put(newName, content);
        server.files.put("des.json", des.toString().getBytes(StandardCharsets.UTF_8));
        serveVersion("1.0.1");
        server.requests.clear();

        opened(startLauncher());
        TreeSet<String> paths = new TreeSet<>();
        server.requests.forEach(r -> paths.add(r.split(" ")[0]));
        // Ranges are dropped and paths sorted. Besides /config, the update fetches only
        // version.json, des.json and the one changed resource.
        assertEquals("[/config, /game7/des.json, /game7/" + newName + ", /game7/version.json]", paths.toString());
        assertArrayEquals(content, Files.readAllBytes(new File(gameDir(), newName).toPath()));
        assertFalse(new File(gameDir(), oldName).exists());
        assertEquals("{\"version\":\"1.0.1\"}", new String(Files.readAllBytes(new File(gameDir(), "version.json").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(gameDir(), "index.html").exists());
        // No .sizeinfo is left once version.json has been fully written.
        assertFalse(new File(gameDir(), "version.json.sizeinfo").exists());
    }

    @Test
    public void serverDownShowsTheErrorDialogAndItsButtonTriesAgain() throws Exception {
        server.down = true;
        QdAc launcher = startLauncher();
        AlertDialog dialog = errorDialog();
        assertEquals(text("checkNet"), shadowOf(dialog).getMessage().toString());
        assertEquals(text("Confirm"), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        server.down = false;
        // The positive button retries the whole check, which now succeeds on the same launcher.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened(launcher);
        assertTrue(new File(gameDir(), "index.html").exists());
    }

    @Test
    public void stalledDownloadShowsTheErrorDialogAndResumesFromItsSizeinfo() throws Exception {
        int zipLength = server.zip().length;
        // The server stops sending the zip after 300 bytes.
        server.stallAfter = 300;
        QdAc launcher = startLauncher();
        until(() -> GameResUpdater.loadedSize == 300);
        File sizeInfo = new File(AppConfig.downloadZipDir, "game-1.0.0.zip.sizeinfo");
        until(() -> savedOffset(sizeInfo) == 300); // FileFetcher saves the resume point every 500 ms
        // One simulated second lets the progress text update. For a 2000-byte zip it reads 300 *
        // 100 / 2000 = 15%, and integer division rounds down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(300 * 100 / zipLength + "%", launcher.updateText.getText().toString());
        // Advances the looper one second at a time, for at most 12 seconds, until the stall
        // produces a dialog.
        for (int i = 0; i < 12 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AlertDialog dialog = errorDialog();
        assertEquals(text("netErr"), shadowOf(dialog).getMessage().toString());

        server.stallAfter = -1;
        server.requests.clear();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        opened(launcher);
        // Resumes from the saved offset: for a 2000-byte zip, bytes=300-1999.
        assertTrue(server.requests.contains("/zip/game-1.0.0.zip bytes=300-" + (zipLength - 1)));
        assertFalse(requested("/zip/game-1.0.0.zip bytes=0-"));
        // The full length shows that the first 300 bytes were kept once, not written twice.
        assertEquals(zipLength, new File(AppConfig.downloadZipDir, "game-1.0.0.zip").length());
        assertTrue(new File(gameDir(), "index.html").exists());
    }

    @Test
    public void unreadableSizeinfoStartsTheDownloadAfresh() throws Exception {
        File sizeInfo = new File(AppConfig.downloadZipDir, "game-1.0.0.zip.sizeinfo");
        sizeInfo.getParentFile().mkdirs();
        // Two bytes cannot hold a count and an offset, so the download must restart from byte 0.
        Files.write(sizeInfo.toPath(), new byte[]{0, 0});
        opened(startLauncher());
        assertTrue(requested("/zip/game-1.0.0.zip bytes=0-"));
        assertTrue(new File(gameDir(), "index.html").exists());
    }

    @Test
    public void clearingTheCacheDeletesTheGameAndTheLauncherDownloadsItAgain() throws Exception {
        Intent game = opened(startLauncher());
        WebAc2 web = GameStart.start(game).get();
        web.findViewById(R.id.main_tv_clear_case).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the clearing and the relaunch that the confirm posted.
        ShadowLooper.idleMainLooper();
        assertFalse(new File(AppUtils.getGameCachePath()).exists());
        Intent relaunch = shadowOf(web).getNextStartedActivity();
        assertEquals(QdAc.class.getName(), relaunch.getComponent().getClassName());
        // downloadZipDir was fixed under the first test's folder; on a phone it lies under the cleared one
        if (!AppConfig.downloadZipDir.startsWith(AppUtils.getGameCachePath())) {
            AppUtils.deleteRecursively(new File(AppConfig.downloadZipDir));
        }

        server.requests.clear();
        // A new launcher built from the relaunch intent, as WebAc2 would start it.
        opened(Robolectric.buildActivity(QdAc.class, relaunch).setup().get());
        assertTrue(server.requests.toString(), requested("/zip/game-1.0.0.zip bytes=0-"));
        assertTrue(new File(gameDir(), "index.html").exists());

        // the page's callNativeQLHC clears it the same way
        GameStart.page().call("callNativeQLHC", "");
        assertFalse(new File(gameDir()).exists());
        assertNotNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void savedTextReplacesTheLongerTextBefore() {
        String dir = AppUtils.storageDir;
        FileUtils.writeFile(dir, "uuid", "a-much-longer-device-id");
        FileUtils.writeFile(dir, "uuid", "id-2");
        // The shorter text must replace the longer one with no old tail left, and writeFile adds
        // .txt to the name.
        assertEquals("id-2", FileUtils.readFile(dir + "uuid.txt"));
    }

    @Test
    public void requestEncoderXorsTheUtf8BytesWithTheKeyAsUrlSafeBase64() {
        String text = "{\"msg\":\"ngắt kết nối ~~~ ???>>>\"}";
        String key = "k3y";
        String encoded = RequestEncoder.encode(text, key);
        // the URL decoder rejects '+', '/' and line breaks
        byte[] bytes = java.util.Base64.getUrlDecoder().decode(encoded);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // XOR is its own inverse, so XOR with the key again recovers the UTF-8 bytes. With the
        // 3-byte key k3y, byte 4 uses keyBytes[4 % 3] = keyBytes[1].
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        assertEquals(text, new String(bytes, StandardCharsets.UTF_8));
        // An empty key leaves the bytes unchanged, so abc gives its plain Base64, YWJj.
        assertEquals("YWJj", RequestEncoder.encode("abc", ""));
    }
}
