/*
 * Hands text from the page to one messaging app through a plain-text ACTION_SEND intent that is
 * limited to that app's package. The public constructor picks the default package, and subclasses
 * such as TelegramShareHandler pass their own. Any failure to start the activity shows the
 * localized "notInstalled" toast instead.
 */
package app.bridge;

import android.content.Intent;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class TextShareHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;
    public final String targetPackage;

    /** Shares the page's text to Zalo. */
    public TextShareHandler(WebAc2 activity) {
        this(activity, "com.zing.zalo");
    }

    /**
     * Protected, so only subclasses and this package can pick another target. targetPackage stays
     * fixed for the handler's lifetime.
     */
    protected TextShareHandler(WebAc2 activity, String targetPackage) {
        this.activity = activity;
        this.targetPackage = targetPackage;
    }

    @Override
    public void callback(String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Only that app may take the share; when it is missing startActivity throws.
            intent.setPackage(targetPackage);
            activity.startActivity(intent);
        } catch (Exception e) {
            // The toast and the string lookup both use the application context. This text is the
            // only feedback the user gets when the target app is absent or the start fails for
            // another reason.
            Toast.makeText(activity.getApplicationContext(), AppUtils.getLocalizedString(activity.getApplicationContext(), "notInstalled"), Toast.LENGTH_SHORT).show();
        }
    }
}
