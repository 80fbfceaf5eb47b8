/*
 * Plays a one-shot sound that the page names by a path relative to the game folder under the
 * publish directory. Each player stays in the activity's soundPlayers list from a successful
 * prepare until it completes, and then the completion listener removes and releases it.
 */
package app.bridge;

import android.media.MediaPlayer;
import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class SoundEffectCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public SoundEffectCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String path) {
        // Each sound gets its own player, so sounds can overlap; it is released when it ends.
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(AppUtils.getPublishDirectory() + "http/egret/game/" + path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    activity.soundPlayers.remove(mp);
                    mp.release();
                }
            });
            // prepare is synchronous, so the player joins soundPlayers only once it can start. A
            // missing or unreadable file throws here or in setDataSource and ends in the catch.
            player.prepare();
            activity.soundPlayers.add(player);
            player.start();
        } catch (Exception e) {
            Log.e(activity.tag, "callNativePlaySound: " + e);
            // If setDataSource or prepare failed, the player was never added to soundPlayers, so
            // releasing it is the only cleanup needed.
            player.release();
        }
    }
}
