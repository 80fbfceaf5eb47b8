/*
 * Starts a Facebook login that asks only for the public_profile permission, sending the result to
 * a FacebookLoginCallback built on the activity.
 */
package app.bridge;

import com.facebook.login.LoginManager;
import com.melvalia.fortune888.WebAc2;

import java.util.Arrays;

import org.egret.runtime.launcherInterface.INativePlayer;

public class FacebookLoginBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public FacebookLoginBridge(WebAc2 WebAc2) {
        this.activity = WebAc2;
    }

    @Override
    public void callback(String data) {
        WebAc2 _this = this.activity;
        // Registration on the activity's callback manager has to come before the login call, so
        // the returning result has a handler.
        LoginManager.getInstance().registerCallback(this.activity.callbackManager, new FacebookLoginCallback(_this));
        LoginManager.getInstance().logInWithReadPermissions(_this, Arrays.asList("public_profile"));
    }
}
