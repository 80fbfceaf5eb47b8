/*
 * Starts a sign-in chosen by the provider string. For line, it builds parameter and configuration
 * objects from the channel ID in resources and starts a login activity for a result. Every other
 * value starts Zalo authentication, with the activity's listener receiving the outcome.
 */
package app.bridge;

import android.content.Context;
import android.util.Log;

import com.melvalia.fortune888.R;
import com.melvalia.fortune888.WebAc2;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;

import java.util.Arrays;

import org.egret.runtime.launcherInterface.INativePlayer;

public class LoginBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public LoginBridge(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String provider) {
        // provider must be non-null, because equals on null throws. Every value other than "line"
        // goes to Zalo authentication.
        if (provider.equals("line")) {
            try {
                Context context = this.activity.getApplicationContext();
                String channelId = context.getString(R.string.line_client_id);
                c.e.b.j.b_2.c_2 paramsBuilder = new c.e.b.j.b_2.c_2();
                paramsBuilder.a = Arrays.asList(new c.e.b.i[]{c.e.b.i.b});
                c.e.b.j.b_2 params = paramsBuilder.a();
                c.e.b.j.a_2.b_2 configBuilder = new c.e.b.j.a_2.b_2(channelId);
                // The result comes back through the activity's onActivityResult with request code
                // 199, so that handler has to match this number. A failure in building or starting
                // the intent is only logged.
                this.activity.startActivityForResult(b.v.u.n0(this.activity, new c.e.b.j.a_2(configBuilder, null), params), 199);
            } catch (Exception e) {
                Log.e("ERROR", e.toString());
            }
        } else {
            ZaloSDK.Instance.authenticate(this.activity, LoginVia.APP_OR_WEB, this.activity.zaloAuthListener);
        }
    }
}
