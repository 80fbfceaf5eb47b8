/*
 * Opens another installed app from the script side by getting the launch intent for a fixed
 * package name from the package manager and starting it with the activity.
 */
package app.bridge;

import android.content.Intent;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class LaunchGameBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public LaunchGameBridge(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String packageName) {
        Intent intent = this.activity.getPackageManager().getLaunchIntentForPackage("com.mega888.Release");
        // no launch intent when the package is not installed
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
