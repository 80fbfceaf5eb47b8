/*
 * Answers any call with a long English toast saying the feature is unsupported, whatever data
 * string is passed.
 */
package app.bridge;

import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class UnsupportedFeatureHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public UnsupportedFeatureHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        // LENGTH_LONG keeps this message up longer than the short toasts the other handlers show.
        Toast.makeText(activity.getApplicationContext(),"The current version does not support this feature" , Toast.LENGTH_LONG).show();
    }
}
