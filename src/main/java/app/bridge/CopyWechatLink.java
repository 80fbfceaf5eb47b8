/*
 * Copies the text from the script side to the system clipboard, then tries to open WeChat through
 * its weixin URI scheme. When no app can take that intent, the exception is caught and a short
 * localized notInstalled toast is shown. The copied text stays on the clipboard either way.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class CopyWechatLink implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public CopyWechatLink(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", text));

        try {
            Intent wechat = new Intent("android.intent.action.VIEW", Uri.parse("weixin://"));
            activity.startActivity(wechat);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),
                    AppUtils.getLocalizedString(activity.getApplicationContext(), "notInstalled"),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
