/*
 * Forwards a page call to WebAc2.closeGame and ignores the string argument.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class CloseGameHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String s) {
        activity.closeGame();
    }

    public CloseGameHandler(WebAc2 activity) {
        this.activity = activity;
    }
}
