/*
 * Applies a volume level that the page sends as text to the activity's background music player.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class VolumeCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public VolumeCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String volumeStr) {
        try {
            // 0.0 is silent and 1.0 full volume, the same for both channels.
            float volume = Float.parseFloat(volumeStr.trim());
            activity.backgroundPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            Log.e(activity.tag, "callNativeSetPlayBackgroundMusicVolume: " + e);
        }
    }
}
