/*
 * Launches another installed app by the package name the page sends, using the package manager's
 * launch intent. If there is no such intent, it shows a localized "notInstalled" toast instead.
 */
package app.bridge;

import android.content.Intent;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class OpenAppByPackageHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public OpenAppByPackageHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String packageName) {
        // no launch intent when the package is not installed
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), AppUtils.getLocalizedString(activity.getApplicationContext(), "notInstalled"), Toast.LENGTH_SHORT).show();
        }
    }
}
