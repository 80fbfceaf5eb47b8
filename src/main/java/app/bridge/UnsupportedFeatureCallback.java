/*
 * Answers any native-player command, whatever its content, with a long toast saying the feature is
 * unsupported.
 */
package app.bridge;

import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class UnsupportedFeatureCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public UnsupportedFeatureCallback(WebAc2 activity) {
        this.activity = activity;
    }
    @Override
    public void callback(String cmd) {
        // The text is a fixed English literal rather than a resource, so it does not follow
        // AppConfig.language.
        Toast.makeText(activity.getApplicationContext(), "The current version does not support this feature",Toast.LENGTH_LONG).show();
    }
}
