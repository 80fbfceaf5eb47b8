/*
 * Receives the script-side product list request and logs it under the activity's tag.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GooglePayProductListBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GooglePayProductListBridge(WebAc2 WebAc2) {
        this.activity = WebAc2;
    }

    @Override
    public void callback(String productID) {
        Log.d(this.activity.tag, "callback: googlepay_getproductlist");
        if (AppConfig.googlePayReady) {
            // the product list is not requested here
        }
    }
}
