/*
 * Native callback that accepts and ignores every call, leaving its argument and the activity
 * unused.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class NoOpCallback implements INativePlayer.INativeInterface {
    public NoOpCallback(WebAc2 webAc2) {
    }

    @Override
    public void callback(String jsonStr) {
    }
}
