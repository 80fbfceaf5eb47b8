/*
 * Native callback that reads base64 image text and an id from its JSON argument, turns the text
 * into a bitmap with AppUtils.base64ToBitmap and hands both to AppUtils.saveActivityImage.
 */
package app.bridge;

import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class SaveImageCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public SaveImageCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing "base64" or "id" field throws a JSONException that the catch only logs.
            String picUrl = json.getString("base64");
            // Too short to be real image data
            if (picUrl.length() < 300) {
                return;
            }
            AppUtils.saveActivityImage(json.getInt("id"), AppUtils.base64ToBitmap(picUrl));
        } catch (Exception e) {
            Log.e(this.activity.tag, "保存图片异常：" + e);
        }
    }
}
