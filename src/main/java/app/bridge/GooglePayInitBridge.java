/*
 * Starts the activity's billing setup when called from the script side, but only while
 * AppConfig.googlePayReady is true; in every case the call is logged first.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GooglePayInitBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GooglePayInitBridge(WebAc2 WebAc2) {
        this.activity = WebAc2;
    }

    @Override
    public void callback(String data) {
        Log.d(this.activity.tag, "callback: googlepay初始化");
        if (AppConfig.googlePayReady) {
            Log.d(this.activity.tag, "callback: googlepay初始化");
            this.activity.startBilling();
        }
    }
}
