/*
 * Handles the result of connecting to the install referrer service. On OK it reads the referrer
 * string and stores it Base64 encoded in AppConfig.referrer, then ends the connection whatever the
 * response code was.
 */
package app.bridge;

import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class ReferrerListener implements InstallReferrerStateListener {
    public final ReferrerHelper helper;

    public ReferrerListener(ReferrerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        Log.d("ReferrerHelper", String.format("onInstallReferrerSetupFinished, responseCode: %d", responseCode));
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Connection established.
            try {
                ReferrerDetails details = this.helper.referrerClient.getInstallReferrer();
                // NO_WRAP keeps the value on one line; for example, a 60 byte referrer becomes
                // exactly 80 Base64 characters with no trailing newline.
                AppConfig.referrer = Base64.encodeToString(details.getInstallReferrer().getBytes(), Base64.NO_WRAP);
                details.getReferrerClickTimestampSeconds();
                details.getInstallBeginTimestampSeconds();
                details.getGooglePlayInstantParam();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Runs for every response code, so the client is released after a single setup attempt.
        this.helper.referrerClient.endConnection();
    }

    /**
     * Only logs the disconnect; no reconnect is attempted here.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.d("ReferrerHelper", "onInstallReferrerServiceDisconnected");
    }
}
