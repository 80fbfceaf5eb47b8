/*
 * Native callback that, ignoring its argument, detaches the activity's gameView from rootLayout.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class RemoveViewCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public RemoveViewCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        try {
            // The null check covers calls before the layout exists; any exception from removeView
            // is printed and not rethrown.
            if (this.activity.rootLayout != null) {
                this.activity.rootLayout.removeView(this.activity.gameView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
