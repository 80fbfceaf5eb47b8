/*
 * Base class for the pay-event bridges. Subclasses only choose the event name, and every call logs
 * that name with the amount parsed from the page's string.
 */
package app.bridge;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.melvalia.fortune888.WebAc2;

import java.util.HashMap;

import org.egret.runtime.launcherInterface.INativePlayer;

/** Logs a pay event with its revenue to AppsFlyer and, when googlePayReady, to Firebase; ApNewPlayerPay by default. */
public class PaymentLogger implements INativePlayer.INativeInterface {
    public final WebAc2 activity;
    public final String event;

    @Override
    public void callback(String amountStr) {
        double payAmount=0;
        // A blank or whitespace-only string counts as 0, so "" logs revenue 0.0. Text that is not
        // a number throws NumberFormatException out of the callback.
        if(!amountStr.trim().equals("")){
            payAmount=Double.parseDouble(amountStr.trim());
        }
        HashMap<String, Object> attributes=new HashMap<String, Object>();
        // The currency is always USD, whatever the page sends. The amount goes in as a Double, so
        // " 12.5" becomes 12.5.
        attributes.put("af_currency","USD");
        attributes.put("af_revenue",payAmount);
        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(),event, attributes);
        if(AppConfig.googlePayReady) {
            Bundle bundle = new Bundle();
            bundle.putDouble("price", payAmount);
            activity.firebaseAnalytics.logEvent(event, bundle);
        }
    }

    public PaymentLogger(WebAc2 activity) {
        this(activity, "af_new_player_Pay");
    }

    protected PaymentLogger(WebAc2 activity, String event) {
        this.activity = activity;
        this.event = event;
    }

}
