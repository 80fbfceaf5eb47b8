/*
 * Copies a string sent by the Egret native player onto the system clipboard as plain text, then
 * shows a localized toast. The held activity supplies both the clipboard service and the context
 * used to look up the message text.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class CopyToClipboardHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public CopyToClipboardHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String copyText) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is a fixed string; only copyText becomes the clip content.
            ClipData newData = ClipData.newPlainText("newPlainTextLabel", copyText);
            clipboardManager.setPrimaryClip(newData);
            // The success toast appears only when getting the service and setting the clip both
            // returned without throwing; any exception in those steps shows the copyFail text
            // instead.
            Toast.makeText(activity.getApplicationContext(),AppUtils.getLocalizedString(activity.getApplicationContext(), "copySuc") , Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(activity.getApplicationContext(), AppUtils.getLocalizedString(activity.getApplicationContext(), "copyFail"), Toast.LENGTH_SHORT).show();
        }
    }
}
