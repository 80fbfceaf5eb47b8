/*
 * Native callback that treats its argument as a package name, asks the activity's
 * isPackageInstalled about it and passes the answer under a fixed key to WebAc2.nativeAndroid.a.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class InstallCheckCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public InstallCheckCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        WebAc2.nativeAndroid.a("BackcallNative918kissIsInstall", this.activity.isPackageInstalled(jsonStr));
    }
}
