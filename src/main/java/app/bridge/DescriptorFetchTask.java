/*
 * Runs the descriptor fetch as a Runnable and reports the result by message. On success the text
 * goes under "value" to GameResUpdater.listHandler. On any exception the localized "netErr" text
 * goes under "Err" to GameResUpdater.host.errorHandler instead.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Message;

import com.facebook.FacebookSdk;

/** Fetches the server's des.json and hands its text to GameResUpdater.listHandler. */
public class DescriptorFetchTask implements Runnable {
    @Override
    public void run() {
        try {
            String text = GameResUpdater.fetchDescriptor();
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value", text);
            msg.setData(data);
            GameResUpdater.listHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = new Message();
            Bundle data = new Bundle();
            // The task holds no context, so the context for the localized text comes from
            // FacebookSdk.getApplicationContext.
            data.putString("Err", AppUtils.getLocalizedString(FacebookSdk.getApplicationContext(), "netErr"));
            msg.setData(data);
            GameResUpdater.host.errorHandler.sendMessage(msg);
        }
    }
}
