/*
 * Launch screen that fetches the server's JSON config on a background thread, copies its fields
 * into AppConfig, and then calls GameResUpdater on the UI thread. After a full download,
 * extractUpdateZip unpacks it on another background thread, and on success openPreloadPage starts
 * WebAc2 and closes this activity. Every network or unpack failure goes through sendError to
 * errorHandler. The handler shows a dialog that can't be dismissed and whose only button runs
 * startUpdateCheck again. onCreate starts the install-referrer connection just before the first
 * check.
 */
package com.melvalia.fortune888;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bridge.AppConfig;
import app.bridge.AppUtils;
import app.bridge.GameResUpdater;
import app.bridge.ReferrerHelper;
import app.bridge.ReferrerListener;

import com.android.installreferrer.api.InstallReferrerClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * The launcher. It asks the server for the game's version and download addresses, lets
 * GameResUpdater download or update the game, unpacks a full download, then opens WebAc2.
 */
public class QdAc extends Activity {
    /**
     * Log tag used by the error handler and by both worker threads.
     */
    public String tag = "QdAc";
    /**
     * These are bound in onCreate after setContentView and stay null if read before then.
     */
    public ProgressBar progressBar;
    public TextView updateText;
    public TextView statusText;
    /** Shows the "Err" text in a dialog; its one button checks the server again. */
    public Handler errorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // sendError always fills "Err", so this is the localized text for the failing step.
            String err = msg.getData().getString("Err");
            Log.e(QdAc.this.tag, "Err: " + err);
            // A window that is going away cannot show a dialog.
            if (QdAc.this.isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(QdAc.this);
            builder.setMessage(err);
            builder.setPositiveButton(AppUtils.getLocalizedString(QdAc.this.getApplicationContext(), "Confirm"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retrying reruns the whole config fetch. The dialog closes on the click, and
                    // a second failure shows a fresh dialog.
                    QdAc.this.startUpdateCheck();
                }
            });
            // The dialog can't be cancelled, so back or an outside tap can't dismiss it. Retrying
            // is the only way forward.
            builder.setCancelable(false);
            builder.show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById can find the launcher views only after setContentView has inflated the
        // layout.
        setContentView(R.layout.launcher);
        this.progressBar = (ProgressBar) findViewById(R.id.launcher_progress);
        this.updateText = (TextView) findViewById(R.id.launcher_update_text);
        this.statusText = (TextView) findViewById(R.id.launcher_status_text);
        AppConfig.sessionId = AppUtils.resolveDeviceId(this);
        // The store's install referrer ends up in AppConfig.referrer (ReferrerListener).
        ReferrerHelper helper = new ReferrerHelper();
        helper.context = getApplicationContext();
        helper.referrerClient = InstallReferrerClient.newBuilder(helper.context).build();
        ReferrerHelper.instance = helper;
        // startConnection returns at once and the referrer arrives later through the listener, so
        // the update check below does not wait for it.
        helper.referrerClient.startConnection(new ReferrerListener(helper));
        startUpdateCheck();
    }

    /** Off the main thread: reads the server's config, then GameResUpdater compares the versions. */
    public void startUpdateCheck() {
        // Network I/O is not allowed on the main thread, so a fresh thread is started on each
        // call, including every retry.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
                    // With both timeouts at 10 seconds, an unreachable or stalled server fails
                    // within about that long per phase and lands in the catch.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("GET");
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                    StringBuilder content = new StringBuilder();
                    String line;
                    // readLine drops the line breaks and they are not added back. The JSON parser
                    // does not need them.
                    while ((line = br.readLine()) != null) {
                        content.append(line);
                    }
                    br.close();
                    conn.disconnect();
                    Log.d(QdAc.this.tag, "config: " + content);
                    JSONObject config = new JSONObject(content.toString());
                    // getString throws if any of the five keys is missing, which also ends in the
                    // "checkNet" dialog. No AppConfig field is written until all five have been
                    // read.
                    String version = config.getString("version");
                    String zipUrl = config.getString("zipUrl");
                    String zipName = config.getString("zipName");
                    // The config key "suffix" is stored as AppConfig.resourceBaseUrl.
                    String resourceBaseUrl = config.getString("suffix");
                    String userId = config.getString("userId");
                    AppConfig.version = version;
                    AppConfig.gameZipUrl = zipUrl;
                    AppConfig.gameZipName = zipName;
                    AppConfig.resourceBaseUrl = resourceBaseUrl;
                    AppConfig.userId = userId;
                    // GameResUpdater.begin is posted to the UI thread, and only after every
                    // AppConfig field above is set.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GameResUpdater.begin(QdAc.this);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure ends here and shows the localized "checkNet" text. That includes
                    // an unreachable server, an HTTP error status (getInputStream throws for it),
                    // or JSON that can't be parsed.
                    sendError("checkNet");
                }
            }
        }).start();
    }

    /** Off the main thread: unpacks the downloaded game into dir, then opens it. */
    public void extractUpdateZip(final File zip, final String dir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File target = new File(dir);
                    // mkdirs returns false when dir already exists. The result is not checked, and
                    // existing files are overwritten entry by entry.
                    target.mkdirs();
                    // The trailing separator makes the prefix test exact. Without it, a sibling
                    // folder such as ".../game2" would pass a check against ".../game".
                    String base = target.getCanonicalPath() + File.separator;
                    ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
                    // One 8 KB buffer is reused for every entry.
                    byte[] buffer = new byte[8192];
                    ZipEntry entry;
                    while ((entry = in.getNextEntry()) != null) {
                        File out = new File(target, entry.getName());
                        // An entry that would land outside dir ("../", absolute) is skipped.
                        if (!out.getCanonicalPath().startsWith(base)) {
                            Log.w(QdAc.this.tag, "skipped zip entry: " + entry.getName());
                            continue;
                        }
                        if (entry.isDirectory()) {
                            out.mkdirs();
                            continue;
                        }
                        // An archive may list a file without listing its folders first, so the
                        // file's parent directories are created before it is written.
                        out.getParentFile().mkdirs();
                        FileOutputStream fos = new FileOutputStream(out);
                        int read;
                        // read returns -1 at the end of the current entry, not the end of the
                        // archive, so this loop copies exactly one entry before getNextEntry moves
                        // on.
                        while ((read = in.read(buffer)) > 0) {
                            fos.write(buffer, 0, read);
                        }
                        fos.close();
                    }
                    in.close();
                    // The game opens only after every entry is written. A failure part-way goes to
                    // the catch with the "unNet" text, and neither the zip nor the files written
                    // so far are removed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QdAc.this.openPreloadPage();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    sendError("unNet");
                }
            }
        }).start();
    }

    /** Opens the unpacked game: the runtime maps http://egret/game/index.html under preloadPath. */
    public void openPreloadPage() {
        // mode is set before the start so that WebAc2 already sees 1 when it is created.
        AppConfig.mode = 1;
        Intent intent = new Intent(this, WebAc2.class);
        intent.putExtra("preloadPath", AppUtils.getPublishDirectory());
        startActivity(intent);
        // finish takes the launcher off the back stack, so pressing back in the game does not
        // return here.
        finish();
    }

    /**
     * Safe to call from either worker thread, because the message is queued to errorHandler on the
     * main looper. The key is turned into localized text before sending; for example, "checkNet"
     * becomes the device language's wording.
     */
    private void sendError(String key) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("Err", AppUtils.getLocalizedString(getApplicationContext(), key));
        msg.setData(data);
        this.errorHandler.sendMessage(msg);
    }
}
