/*
 * Opens the dialer with the number the page passes, prefixed with "tel:". If the activity cannot
 * be started, for example when no app handles dialing, the failure is only logged.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class CallPhoneHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public CallPhoneHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String phoneNumber) {
        try {
            // ACTION_DIAL only fills in the dialer; the user places the call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            Log.e(activity.tag, "callNativeCallPhone: " + e);
        }
    }
}
