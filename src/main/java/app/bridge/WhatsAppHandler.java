/*
 * Opens a WhatsApp send link for the given phone number with an ACTION_VIEW intent. If starting
 * the activity throws, the localized notInstalled toast is shown instead.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class WhatsAppHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public WhatsAppHandler(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String phoneNumber) {
        try {
            Intent intent = new Intent();
            // The number is appended without encoding after phone=, so characters such as spaces
            // go into the query as they are, and a null becomes the text null.
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+phoneNumber));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent); //启动浏览器
        }catch (Exception e){
            Toast.makeText(activity.getApplicationContext(), AppUtils.getLocalizedString(activity.getApplicationContext(), "notInstalled"), Toast.LENGTH_SHORT).show();
        }
    }
}
