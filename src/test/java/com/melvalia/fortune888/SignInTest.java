/*
 * Checks the app's bridge to Facebook, Zalo and LINE sign-in, Facebook sharing, AppsFlyer
 * attribution and Firebase push. Each test calls the page's native routes through GameStart.page()
 * and then fires the callbacks that the library classes captured in their fields. setUp clears
 * each library's static holder and starts a new WebAc2, so getInstance() and ShareDialog.last
 * refer only to what the current test triggered. Results are read back as the last message of a
 * given name sent to the page, as log lines, and as toasts.
 */
package com.melvalia.fortune888;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.bridge.AppConfig;
import app.bridge.AppUtils;
import app.bridge.StatReporter;

import base.codec.RequestEncoder;

import c.d.b.u.g0;
import c.e.b.d_2;
import c.e.b.g_2;
import c.e.b.j.c_2;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, share, attribution and push, with the test playing each service's part. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The profile a service returns. PAGE_PROFILE is what the page must get for it: the id as
     * sig_sitemid and the picture URL as micon with its slashes escaped, including the space after
     * the opening brace.
     */
    private static final String PROFILE = "{\"id\":\"u1\",\"name\":\"Ann\",\"picture\":{\"data\":{\"url\":\"http://p/1.png\"}}}";
    private static final String PAGE_PROFILE = "{ \"sig_sitemid\":\"u1\",\"name\":\"Ann\",\"micon\":\"http:\\/\\/p\\/1.png\"}";

    private WebAc2 activity;

    @Before
    public void setUp() {
        // A null instance makes getInstance() build a new LoginManager, so callbacks and logOuts
        // start at zero.
        LoginManager.instance = null;
        ZaloSDK.Instance = new ZaloSDK();
        GraphRequest.executed.clear();
        ShareDialog.last = null;
        activity = GameStart.start().get();
    }

    private int closed() {
        // Counts all CloseLoaderUI messages so far. Tests compare before and after because earlier
        // steps may already have sent some.
        return (int) WebAc2.nativeAndroid.messages.stream().filter(m -> m[0].equals("CloseLoaderUI")).count();
    }

    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void facebookSignInSendsTheProfileToThePage() throws Exception {
        GameStart.page().call("OpenFBLogin", "");
        LoginManager login = LoginManager.getInstance();
        assertSame(activity.callbackManager, login.callbackManager);
        assertEquals(Collections.singletonList("public_profile"), login.permissions);

        login.callback.onSuccess(new LoginResult(new AccessToken("u1")));
        // A successful login runs one Graph request that carries the login's token.
        GraphRequest me = GraphRequest.executed.get(0);
        assertEquals("u1", me.accessToken.getUserId());
        me.callback.onCompleted(new JSONObject(PROFILE), null);
        assertEquals(PAGE_PROFILE, GameStart.sent("BackZaloMessage"));
    }

    @Test
    public void facebookCancelErrorAndLogOutCloseTheLoaderAndLogOut() throws Exception {
        GameStart.page().call("OpenFBLogin", "");
        LoginManager login = LoginManager.getInstance();
        AppConfig.errorMessage = null;
        int before = closed();
        // A one-connection loopback socket on a free port receives the report that onCancel sends.
        try (ServerSocket reportServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            StatReporter.reportUrl = "http://127.0.0.1:" + reportServer.getLocalPort() + "/stat";
            login.callback.onCancel();
            assertTrue(AppConfig.errorMessage.endsWith(":用户取消FB登录或登录失败"));
            // accept() gives up after 10 seconds, so the test fails instead of hanging when no
            // report arrives.
            reportServer.setSoTimeout(10000);
            try (Socket report = reportServer.accept()) {
                String msg = new JSONObject().put("msg", AppConfig.errorMessage).toString();
                // req holds {"msg":errorMessage} encoded with RequestEncoder and
                // AppConfig.signKey, followed by demo=0.
                assertEquals("GET /stat?req=" + RequestEncoder.encode(msg, AppConfig.signKey) + "&demo=0 HTTP/1.1",
                        new BufferedReader(new InputStreamReader(report.getInputStream(), "utf-8")).readLine());
            }
        }
        // Cancel, error, an empty /me reply and OpenFBLoginOut each log out once, so the count
        // climbs from 1 to 4.
        assertEquals(1, login.logOuts);
        assertTrue(closed() > before);

        before = closed();
        login.callback.onError(new FacebookException("denied"));
        assertEquals(2, login.logOuts);
        assertTrue(closed() > before);

        // A /me request that comes back without a profile is a failed login.
        login.callback.onSuccess(new LoginResult(new AccessToken("u1")));
        GraphRequest.executed.get(0).callback.onCompleted(null, null);
        assertEquals(3, login.logOuts);
        // Nothing was sent under BackZaloMessage, so sent() gives null.
        assertNull(GameStart.sent("BackZaloMessage"));

        GameStart.page().call("OpenFBLoginOut", "");
        assertEquals(4, login.logOuts);
    }

    @Test
    public void zaloSignIn() throws Exception {
        GameStart.page().call("OpenZaloLogin", "zalo");
        ZaloSDK zalo = ZaloSDK.Instance;
        assertSame(activity, zalo.authActivity);
        assertEquals(LoginVia.APP_OR_WEB, zalo.loginVia);

        // An empty code ends the flow before any profile request.
        zalo.authListener.onGetOAuthComplete(new OauthResponse(""));
        assertNull(zalo.profileCallback);

        zalo.authListener.onGetOAuthComplete(new OauthResponse("code1"));
        assertEquals(Arrays.asList("id", "name", "picture"), Arrays.asList(zalo.profileFields));
        zalo.profileCallback.onResult(new JSONObject(PROFILE));
        assertEquals(PAGE_PROFILE, GameStart.sent("BackZaloMessage"));

        int before = closed();
        // An auth error closes the loader and signs out once.
        zalo.authListener.onAuthenError(-1, "denied");
        assertTrue(closed() > before);
        assertEquals(1, zalo.signOuts);

        GameStart.page().call("OpenZaloLoginOut", "");
        assertEquals(2, zalo.signOuts);
    }

    @Test
    public void lineSignIn() throws Exception {
        GameStart.page().call("OpenZaloLogin", "line");
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Results for LINE come back to onActivityResult under request code 199.
        assertEquals(199, started.requestCode);
        assertEquals(activity.getString(R.string.line_client_id), started.intent.getStringExtra("channelId"));

        g_2 profile = new g_2("u1", "Ann", Uri.parse("http://p/1.png"));
        // The result travels in the authentication_result extra. With d_2.SUCCESS and a g_2 of id,
        // name and picture Uri, the page gets the same text as for Facebook.
        Intent success = new Intent().putExtra("authentication_result", new c_2(d_2.SUCCESS, profile, null));
        activity.onActivityResult(199, Activity.RESULT_OK, success);
        assertEquals(PAGE_PROFILE, GameStart.sent("BackZaloMessage"));
        // A name with a quote and a backslash still reaches the page as one JSON string.
        profile = new g_2("u1", "A\"n\\", null);
        activity.onActivityResult(199, Activity.RESULT_OK, new Intent().putExtra("authentication_result", new c_2(d_2.SUCCESS, profile, null)));
        assertEquals("A\"n\\", new JSONObject(GameStart.sent("BackZaloMessage")).getString("name"));

        Intent cancel = new Intent().putExtra("authentication_result", new c_2(d_2.CANCEL, new c.e.b.b_2(0, "")));
        activity.onActivityResult(199, Activity.RESULT_CANCELED, cancel);
        // A cancel shows a toast, not a page message, and the toast text begins with a space.
        assertEquals(" line CANCEL", ShadowToast.getTextOfLatestToast());

        // No result at all is an internal error: the failure toast.
        activity.onActivityResult(199, Activity.RESULT_CANCELED, null);
        assertEquals(" line FAILED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookShareOfPhotoAndLinkAnswersThePage() {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        GameStart.page().call("FBShare", AppUtils.bitmapToBase64(image));
        SharePhotoContent photo = (SharePhotoContent) ShareDialog.last.content;
        // The page's Base64 image must come back as a bitmap in the photo share.
        assertNotNull(photo.photos.get(0).bitmap);
        ShareDialog.last.callback.onSuccess(new Sharer.Result("post1"));
        // Share results reach the page as empty messages: FeiFanFBFXCGBack on success,
        // FeiFanFBFXSBBack on cancel and on error.
        assertEquals("", GameStart.sent("FeiFanFBFXCGBack"));

        GameStart.page().call("FBShareURL", "http://example.test/x");
        assertEquals(Uri.parse("http://example.test/x"), ((ShareLinkContent) ShareDialog.last.content).contentUrl);
        ShareDialog.last.callback.onCancel();
        assertEquals("", GameStart.sent("FeiFanFBFXSBBack"));
        // Cleared so that the error check cannot pass on the cancel's message.
        WebAc2.nativeAndroid.messages.clear();
        ShareDialog.last.callback.onError(new FacebookException("failed"));
        assertEquals("", GameStart.sent("FeiFanFBFXSBBack"));
    }

    @Test
    public void applicationStartSetsUpZaloAndAppsFlyer() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, FacebookSdk.getApplicationContext());
        AppsFlyerLib.instance = null;
        ZaloSDKApplication.wrapped = null;
        // Both holders were cleared, so this onCreate call is what wraps the app for Zalo and
        // starts AppsFlyer.
        app.onCreate();
        assertSame(app, ZaloSDKApplication.wrapped);
        AppsFlyerLib flyer = AppsFlyerLib.getInstance();
        assertTrue(flyer.started);
        assertNotNull(flyer.listener);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", true);
        flyer.listener.onConversionDataSuccess(data);
        // One LOG_TAG line per attribute, in the order the LinkedHashMap keeps.
        assertEquals(Arrays.asList("attribute: af_status = Organic", "attribute: is_first_launch = true"), logs("LOG_TAG"));
    }

    @Test
    public void pushMessagesAndTokensAreLogged() {
        FirebaseApp service = Robolectric.setupService(FirebaseApp.class);
        Bundle extras = new Bundle();
        extras.putString("from", "sender1");
        service.onMessageReceived(new g0(extras, Collections.singletonMap("k", "v"), new g0.Notification("hello")));
        // No data and no notification, so only its From line is logged.
        service.onMessageReceived(new g0(extras, Collections.emptyMap(), null));
        service.onNewToken("tok1");
        assertEquals(Arrays.asList("From: sender1", "Message data payload: {k=v}", "Message Notification Body: hello",
                "From: sender1", "Refreshed token: tok1"), logs("MyFirebaseMsgService"));
    }
}
