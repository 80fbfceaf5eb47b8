/*
 * Reacts to any dialog button by posting a message to the activity's handler whose bundle carries
 * the localized checkNet text under the key Err.
 */
package app.bridge;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.melvalia.fortune888.WebAc2;

public class NetErrorDialogListener implements DialogInterface.OnClickListener {
    public final WebAc2 activity;

    public NetErrorDialogListener(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Message msg = new Message();
        Bundle b = new Bundle();
        // Throws Resources.NotFoundException if no checkNet string exists for the current
        // AppConfig.language.
        b.putString("Err", AppUtils.getLocalizedString(activity.getApplicationContext(), "checkNet"));
        msg.setData(b);
        activity.handler.sendMessage(msg);
    }
}
