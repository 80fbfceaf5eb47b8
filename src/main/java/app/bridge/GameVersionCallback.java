/*
 * Answers the page with AppConfig.gameVersion under "BackcallNativebanben". Neither the activity
 * nor the incoming data is used.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GameVersionCallback implements INativePlayer.INativeInterface {
    public GameVersionCallback(WebAc2 activity) {
    }

    @Override
    public void callback(String data) {
        WebAc2.nativeAndroid.a("BackcallNativebanben", AppConfig.gameVersion);
    }
}
