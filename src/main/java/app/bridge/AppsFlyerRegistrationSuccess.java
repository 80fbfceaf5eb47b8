/*
 * Logs the AppsFlyer event "af_registr_suc" with an empty attribute map each time the page calls
 * it. The incoming data is ignored, and the activity only supplies the application context for the
 * call.
 */
package app.bridge;

import com.appsflyer.AppsFlyerLib;
import com.melvalia.fortune888.WebAc2;

import java.util.HashMap;

import org.egret.runtime.launcherInterface.INativePlayer;

public class AppsFlyerRegistrationSuccess implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String data) {
        HashMap<String, Object> attributes=new HashMap<String, Object>();
        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(),"af_registr_suc", attributes);
    }

    public AppsFlyerRegistrationSuccess(WebAc2 activity) {
        this.activity = activity;
    }

}
