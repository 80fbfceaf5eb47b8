/*
 * Receives the Graph API profile after a Facebook login. It forwards the user id, name and picture
 * URL as a JSON string under "BackZaloMessage" to WebAc2.nativeAndroid.a. A null profile goes to
 * the login callback's onError instead.
 */
package app.bridge;

import android.util.Log;

import app.text.StringHelper;

import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.melvalia.fortune888.WebAc2;

import org.json.JSONObject;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;
    public final String userId;

    public FacebookProfileCallback(FacebookLoginCallback loginCallback, String userId) {
        this.loginCallback = loginCallback;
        this.userId = userId;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // No profile came back: handled as a failed login.
        if (object == null) {
            this.loginCallback.onError(new FacebookException("FB profile is null"));
            return;
        }
        Log.d(this.loginCallback.activity.tag, StringHelper.startBuilder("FB登录回调信息JSON:").append(object.toString()).toString());
        // optString returns an empty string for an absent name, and a missing picture or data
        // object leaves the icon URL empty, so the message is built even for a sparse profile.
        String name = object.optString("name");
        JSONObject picture = object.optJSONObject("picture");
        JSONObject pic_data = picture != null ? picture.optJSONObject("data") : null;
        String pic_url = pic_data != null ? pic_data.optString("url") : "";
        // JSONObject.quote escapes each value and wraps it in quotes, so a name holding quotes or
        // backslashes still gives valid JSON.
        String fbmsg = StringHelper.appendTwoToString(new StringBuilder().append("{ \"sig_sitemid\":").append(JSONObject.quote(this.userId)).append(",\"name\":").append(JSONObject.quote(name)).append(",\"micon\":"), JSONObject.quote(pic_url), "}");
        Log.d(this.loginCallback.activity.tag, "FB登录回调信息:" + fbmsg);
        WebAc2.nativeAndroid.a("BackZaloMessage", fbmsg);
    }
}
