/*
 * Handles a Zalo Open API result by building a small JSON string with sig_sitemid, name and micon
 * and passing it under BackZaloMessage to WebAc2.nativeAndroid.a. A null result is only logged.
 */
package app.bridge;

import android.util.Log;

import app.text.StringHelper;

import com.melvalia.fortune888.WebAc2;
import com.zing.zalo.zalosdk.oauth.ZaloOpenAPICallback;

import org.json.JSONObject;

public class ZaloProfileCallback implements ZaloOpenAPICallback {
    public final WebAc2 activity;

    public ZaloProfileCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public final void onResult(JSONObject data) {
        if (data != null) {
            Log.e(this.activity.tag, StringHelper.startBuilder("zalo登录回调信息JSON:").append(data.toString()).toString());
        } else {
            Log.e(this.activity.tag, "zalo登录回调信息JSONdata为空:");
            return;
        }
        // optString returns an empty string for a missing id or name, so those fields are sent as
        // "".
        String sitemid = data.optString("id");
        String name = data.optString("name");
        JSONObject picture = data.optJSONObject("picture");
        JSONObject pic_data = picture != null ? picture.optJSONObject("data") : null;
        // If picture or data is missing, pic_url is null and String.valueOf turns it into the text
        // "null", so micon becomes the string "null".
        String pic_url = pic_data != null ? pic_data.optString("url") : null;
        // JSONObject.quote escapes each value, e.g. Ann "A" becomes "Ann \"A\"", so the built text
        // stays valid JSON.
        String zalomsg = StringHelper.appendTwoToString(new StringBuilder().append("{ \"sig_sitemid\":").append(JSONObject.quote(sitemid)).append(",\"name\":").append(JSONObject.quote(name)).append(",\"micon\":"), JSONObject.quote(String.valueOf(pic_url)), "}");
        Log.d(this.activity.tag, "zalo登录回调信息:" + zalomsg);
        WebAc2.nativeAndroid.a("BackZaloMessage", zalomsg);
    }
}
