/*
 * Plays looping background music from a file under the publish directory. It reuses the activity's
 * single MediaPlayer, and it skips the call while a game is open.
 */
package app.bridge;

import android.media.MediaPlayer;
import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class BgmPlayCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public BgmPlayCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String path) {
        // A game has its own sound; the lobby music stays off until closeGame restarts it.
        if (activity.inGame) {
            return;
        }
        try {
            // path is relative to the unpacked game, as the page names its resources.
            MediaPlayer player = activity.backgroundPlayer;
            // reset puts the shared player back to idle, so setDataSource is allowed even while a
            // track is playing. Any failure, such as a missing file, is only logged.
            player.reset();
            player.setDataSource(AppUtils.getPublishDirectory() + "http/egret/game/" + path);
            player.setLooping(true);
            // prepare blocks the calling thread until the file can play, and only then does start
            // begin playback.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(activity.tag, "callNativePlayBackgroundMusic: " + e);
        }
    }
}
