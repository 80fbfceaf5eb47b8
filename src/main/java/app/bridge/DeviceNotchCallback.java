/*
 * Tells the page whether the screen has a cutout. Below API 28 it answers "false" at once under
 * "backDeviceNoth". Otherwise it posts a CutoutCheckTask, built with the activity and the decor
 * view, which then runs on the UI thread.
 */
package app.bridge;

import android.os.Build;
import android.view.View;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class DeviceNotchCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public DeviceNotchCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        // The cutout is only reported from API 28, and only once the decor view is attached,
        // so the check is posted to it.
        if (Build.VERSION.SDK_INT >= 28) {
            View decorView = activity.getWindow().getDecorView();
            decorView.post(new CutoutCheckTask(activity, decorView));
        } else {
            WebAc2.nativeAndroid.a("backDeviceNoth", "false");
        }
    }
}
