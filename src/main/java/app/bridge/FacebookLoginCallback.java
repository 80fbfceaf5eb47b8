/*
 * Handles the three outcomes of a Facebook login. Success takes the user id from the access token
 * and starts an asynchronous Graph me request answered by FacebookProfileCallback. Cancel and
 * error both pass CloseLoaderUI to WebAc2.nativeAndroid and log out through WebAc2.facebookLogout.
 */
package app.bridge;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.melvalia.fortune888.WebAc2;

public class FacebookLoginCallback implements FacebookCallback {
    public final WebAc2 activity;
    @Override
    public void onCancel() {
        Log.d(this.activity.tag, "用户取消FB登录");
        try {
            // The report runs on its own thread, so onCancel does not wait for it, and any
            // exception while starting it is swallowed so the cleanup below always runs.
            AppConfig.errorMessage=AppConfig.sessionId+":"+"用户取消FB登录或登录失败";
            Runnable runnable = new ReportSender();
            Thread thread1 = new Thread(runnable);
            thread1.start();
        }catch (Exception e){

        }
        WebAc2.nativeAndroid.a("CloseLoaderUI", "");
        WebAc2.facebookLogout(activity);
    }

    @Override
    public void onError(FacebookException error) {
        Log.d(activity.tag, "用户FB登录失败", error);
        WebAc2.facebookLogout(activity);
        WebAc2.nativeAndroid.a("CloseLoaderUI", "");
    }

    @Override
    public void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        // This holds getUserId(), not the token string; the token object itself goes to the Graph
        // request below.
        String accessToken = loginResult.getAccessToken().getUserId();
        FacebookProfileCallback facebookProfileCallback = new FacebookProfileCallback(this, accessToken);
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), facebookProfileCallback);
        request.executeAsync();
    }

    public FacebookLoginCallback(WebAc2 activity) {
        this.activity = activity;
    }

}
