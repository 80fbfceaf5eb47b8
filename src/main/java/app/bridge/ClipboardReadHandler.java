/*
 * Answers a page request with the activity's clipboard text, passed under the name "FeiFanCopy" to
 * WebAc2.nativeAndroid.a. The incoming data is ignored.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ClipboardReadHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String data) {
        WebAc2.nativeAndroid.a("FeiFanCopy", activity.getClipboardText());
    }

    public ClipboardReadHandler(WebAc2 activity) {
        this.activity = activity;
    }

}
