/*
 * Opens the given URL with an ACTION_VIEW intent, then passes the activity's current clipboard
 * text to WebAc2.nativeAndroid under FeiFanCopy. If any step throws, a fixed English toast is
 * shown instead.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class OpenUrlHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public OpenUrlHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            // startActivity throws ActivityNotFoundException when no app handles the URI, which
            // also skips the FeiFanCopy call below.
            activity.startActivity(intent); //启动浏览器
            WebAc2.nativeAndroid.a("FeiFanCopy", activity.getClipboardText());
        }catch (Exception e){
            Toast.makeText(activity.getApplicationContext(), "App is not installed,please install and try again", Toast.LENGTH_SHORT).show();
        }
    }
}
