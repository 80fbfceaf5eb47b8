/*
 * Connects a page call to WebAc2.restartWithCleanCache. The activity is fixed at construction, so
 * the callback needs no other state.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ClearCacheBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public ClearCacheBridge(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        // Ignores data; every call restarts the app through the activity.
        this.activity.restartWithCleanCache();
    }
}
