/*
 * Looks up a key in the activity's shared preferences and passes the value to WebAc2.nativeAndroid
 * under a tag made of FeiFanLocalStorageGet plus the key.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class LocalStorageGetHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String key) {
        // A missing key yields the literal string (null), not a Java null; for key score the tag
        // becomes FeiFanLocalStorageGetscore.
        String val = activity.preferences.getString(key, "(null)");
        WebAc2.nativeAndroid.a("FeiFanLocalStorageGet"+key,val);

    }

    public LocalStorageGetHandler(WebAc2 activity) {
        this.activity = activity;
    }
}
