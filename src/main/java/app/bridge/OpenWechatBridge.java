/*
 * Opens WeChat through its weixin URI scheme when called from the script side. If starting the
 * activity throws, for example because no app handles that scheme, a toast with the localized
 * notInstalled text is shown instead; 0 is Toast.LENGTH_SHORT.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class OpenWechatBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public OpenWechatBridge(WebAc2 WebAc2) {
        this.activity = WebAc2;
    }

    @Override
    public void callback(String data) {
        try {
            Intent wechat = new Intent("android.intent.action.VIEW", Uri.parse("weixin://"));
            this.activity.startActivity(wechat);
        } catch (Exception e) {
            Toast.makeText(this.activity.getApplicationContext(),
                    AppUtils.getLocalizedString(this.activity.getApplicationContext(), "notInstalled"),
                    0).show();
        }
    }
}
