/*
 * Handles a callback from the Egret native player by logging, passing "CloseLoaderUI" to the
 * activity's static nativeAndroid, then signing the user out through the Zalo SDK.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ZaloLogoutCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public ZaloLogoutCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        Log.e(this.activity.tag, "Zalo退出登录!!");
        WebAc2.nativeAndroid.a("CloseLoaderUI", "");
        // The jsonStr payload is never read, so every call signs the user out whatever it
        // contains.
        ZaloSDK.Instance.unauthenticate();
    }
}
