/*
 * Writes each message sent from the web view side to the debug log under a fixed tag; the activity
 * argument is not stored.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class WebLogBridge implements INativePlayer.INativeInterface {

    public WebLogBridge(WebAc2 activity) {
    }

    @Override
    public void callback(String data) {
        Log.d("[★WKWebView★]:", data);
    }
}
