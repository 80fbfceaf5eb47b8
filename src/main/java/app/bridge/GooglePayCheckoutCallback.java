/*
 * Native callback that, only while AppConfig.googlePayReady is true, parses its JSON argument and
 * calls startPay on the activity with the payConfid and order_id values.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class GooglePayCheckoutCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GooglePayCheckoutCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        Log.d(this.activity.tag, "callback: googlepay_PayCheckout");
        try {
            if (AppConfig.googlePayReady) {
                // Example: {"siteMid":"s","mid":"m","price":10,"payConfid":"c","order_id":"o"}
                // leads to startPay("c","o"), while a price of "ten" makes getInt throw and no
                // payment starts.
                JSONObject json = new JSONObject(jsonStr);
                // These fields must be present, otherwise the checkout is silently skipped
                json.getString("siteMid");
                json.getString("mid");
                json.getInt("price");
                this.activity.startPay(json.getString("payConfid"), json.getString("order_id"));
            }
        } catch (Exception unused) {
        }
    }
}
