/*
 * Ends the whole process with exit status 0 whenever the native player invokes it, whatever the
 * data string holds.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ExitHandler implements INativePlayer.INativeInterface {
     public ExitHandler(WebAc2 activity) {
    }

    @Override
    public void callback(String data) {
        System.exit(0);
    }

}
