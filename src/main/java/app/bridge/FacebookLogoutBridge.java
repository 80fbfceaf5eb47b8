/*
 * Lets the page trigger a Facebook logout. The activity given at construction is the one passed to
 * the static logout.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class FacebookLogoutBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public FacebookLogoutBridge(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String json) {
        // Ignores json and calls the static WebAc2.facebookLogout with this activity.
        WebAc2.facebookLogout(this.activity);
    }
}
