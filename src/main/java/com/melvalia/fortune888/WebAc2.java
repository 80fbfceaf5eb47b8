/*
 * Starts an Egret native runtime inside one activity and links named calls to native features:
 * social logins, sharing, media, clipboard, package checks and Google Play purchases. onCreate
 * either hands over to QdAc, or it sets up the window, passes each call name with a handler object
 * to nativeAndroid.c, fills the runtime parameter map, copies runtime-dex.jar into app storage and
 * creates the runtime. It sets the content view only after all of that succeeds. Results from
 * other activities arrive in onActivityResult, are sorted by request code and go to
 * nativeAndroid.a as a name plus a string payload. The inGame flag, the overlay views stacked on
 * rootLayout and the background MediaPlayer are shared by the lifecycle methods, the back key and
 * the overlay click listeners.
 */
package com.melvalia.fortune888;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.bridge.AlipayQrCallback;
import app.bridge.AppConfig;
import app.bridge.AppLaunchCallback;
import app.bridge.AppUtils;
import app.bridge.AppsFlyerCompleteRegistration;
import app.bridge.AppsFlyerRegistrationSuccess;
import app.bridge.BgmPlayCallback;
import app.bridge.CallPhoneHandler;
import app.bridge.CancelDialogListener;
import app.bridge.ClearCacheBridge;
import app.bridge.ClipboardReadHandler;
import app.bridge.CloseGameHandler;
import app.bridge.ConsumePurchaseBridge;
import app.bridge.CopyToClipboardHandler;
import app.bridge.CopyWechatLink;
import app.bridge.DeviceNotchCallback;
import app.bridge.EnterGameEventLogger;
import app.bridge.ExitHandler;
import app.bridge.FacebookLinkShare;
import app.bridge.FacebookLoginBridge;
import app.bridge.FacebookLogoutBridge;
import app.bridge.FacebookPhotoShare;
import app.bridge.GallerySaveCallback;
import app.bridge.GameLaunchCallback;
import app.bridge.GameVersionCallback;
import app.bridge.GetLanguageHandler;
import app.bridge.GooglePayAgent;
import app.bridge.GooglePayCheckoutCallback;
import app.bridge.GooglePayInitBridge;
import app.bridge.GooglePayProductListBridge;
import app.bridge.GuideOverlayCallback;
import app.bridge.HideLayoutHandler;
import app.bridge.ImageCompressor;
import app.bridge.InstallCheckCallback;
import app.bridge.LaunchGameBridge;
import app.bridge.LoadSuccessLogger;
import app.bridge.LocalStorageGetHandler;
import app.bridge.LoginBridge;
import app.bridge.LoginEventLogger;
import app.bridge.LoginSuccessLogger;
import app.bridge.NetErrorDialogListener;
import app.bridge.NewPlayerFirstPayLogger;
import app.bridge.NoOpCallback;
import app.bridge.OldPlayerFirstPayLogger;
import app.bridge.OldPlayerPayLogger;
import app.bridge.OpenAppByPackageHandler;
import app.bridge.OpenUrlHandler;
import app.bridge.OpenWechatBridge;
import app.bridge.PaymentLogger;
import app.bridge.PrefsWriter;
import app.bridge.RemoveViewCallback;
import app.bridge.SaveImageCallback;
import app.bridge.ShowUploadDialog;
import app.bridge.SkuDetailsCallback;
import app.bridge.SoundEffectCallback;
import app.bridge.TelegramShareHandler;
import app.bridge.TextShareHandler;
import app.bridge.UnsupportedFeatureCallback;
import app.bridge.UnsupportedFeatureHandler;
import app.bridge.VolumeCallback;
import app.bridge.WebLogBridge;
import app.bridge.WebViewOpenHandler;
import app.bridge.WhatsAppHandler;
import app.bridge.ZaloLogoutCallback;
import app.bridge.ZaloProfileCallback;
import app.billing.b_2;
import app.billing.e_2;
import app.billing.p;
import app.billing.q;
import app.billing.v;
import app.billing.z;
import c.e.b.d_2;
import c.e.b.g_2;
import c.e.b.j.c_2;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zing.zalo.zalosdk.R;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import g.a.a.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class WebAc2 extends Activity {
    /**
     * Static, so it outlives any single activity instance. onCreate replaces it each time it gets
     * past the mode check, and the listeners, lifecycle methods and onActivityResult read it
     * directly without a null check.
     */
    public static a_2 nativeAndroid;
    public static String[] permissions = {
        "android.permission.CAMERA"
    };
    public Uri photoUri;
    public WebView webView;
    /**
     * Activity-private preferences, assigned near the end of onCreate together with editor.
     * guideClickListener writes FastGuide through the shared editor, so it relies on onCreate
     * having got that far.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public CallbackManager callbackManager;
    public LayoutInflater inflater;
    public PopView popView;
    /**
     * Created by startBilling. startPay reads setupDone on it without a null check, while
     * onDestroy only disconnects it when it is non-null and set up.
     */
    public GooglePayAgent googlePayAgent;
    public ShareDialog shareDialog;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public FirebaseAnalytics firebaseAnalytics;
    public String tag = "EgretWebViewActivity";
    /**
     * Holds the view returned by nativeAndroid.b(), and the loader, guide, lobby and game views
     * are added to it as children. It stays null when runtime initialization fails, which is why
     * closeGame checks it.
     */
    public FrameLayout rootLayout = null;
    public RelativeLayout loaderView = null;
    public View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };
    /**
     * Shows a confirm dialog that the user cannot cancel. The positive button is handled by
     * NetErrorDialogListener and the negative one by CancelDialogListener. It returns early while
     * the activity is finishing so that no dialog is attached to a window that is going away.
     */
    public View.OnClickListener clearCacheClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WebAc2 ac = WebAc2.this;
            if (ac.isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ac);
            builder.setTitle(AppUtils.getLocalizedString(ac.getApplicationContext(), "prompt"));
            builder.setMessage(AppUtils.getStringResourceId(ac.getApplicationContext(), "clearCache"));
            builder.setPositiveButton(AppUtils.getLocalizedString(ac.getApplicationContext(), "Confirm"), new NetErrorDialogListener(ac));
            builder.setNegativeButton(AppUtils.getLocalizedString(ac.getApplicationContext(), "Cancel"), new CancelDialogListener(ac));
            builder.setCancelable(false).create();
            builder.show();
        }
    };
    /**
     * Set by the request-code 101 branch of onActivityResult to the file that branch reads.
     */
    public File imageFile = null;
    /**
     * On an auth error it logs, passes CloseLoaderUI with an empty payload to nativeAndroid.a and
     * unauthenticates the Zalo SDK. On success it asks for id, name and picture only when the
     * OAuth code is non-empty, and ZaloProfileCallback receives the profile. An empty code is only
     * logged, so nothing reaches nativeAndroid in that case.
     */
    public OAuthCompleteListener zaloAuthListener = new OAuthCompleteListener() {
        @Override
        public void onAuthenError(int errorCode, String message) {
            Log.e(WebAc2.this.tag, "zalo\u767b\u5f55\u56de\u8c03\u9519\u8bef:" + message);
            Log.e(WebAc2.this.tag, "Zalo\u9000\u51fa\u767b\u5f55!!");
            nativeAndroid.a("CloseLoaderUI", "");
            ZaloSDK.Instance.unauthenticate();
        }

        @Override
        public void onGetOAuthComplete(OauthResponse response) {
            String oauthCode = response.getOauthCode();
            Log.e(WebAc2.this.tag, "zalo\u767b\u5f55\u56de\u8c03");
            if (TextUtils.isEmpty(oauthCode)) {
                Log.e(WebAc2.this.tag, "zalo\u767b\u5f55\u56de\u8c03code\u9519\u8bef code\u4e3a\u7a7a");
            } else {
                Log.e(WebAc2.this.tag, "zalo\u767b\u5f55\u56de\u8c03code\u4e3a\uff1a");
                WebAc2 ac = WebAc2.this;
                Log.d(ac.tag, "zalo\u767b\u5f55\u56de\u8c03\u83b7\u53d6\u8d26\u6237\u4fe1\u606f");
                ZaloSDK.Instance.getProfile(ac, new ZaloProfileCallback(ac), new String[]{"id", "name", "picture"});
            }
        }
    };
    /**
     * Created with the looper of the thread that constructs the activity. Any message posted to
     * it, whatever its what value, runs restartWithCleanCache.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WebAc2.this.restartWithCleanCache();
        }
    };
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 1500 ms later and only shows the toast.
     */
    public long lastBackPressTime = 0L;
    /**
     * True while a game is on screen, and closeGame clears it. While it is true, back opens the
     * lobby overlay and onPause and onResume leave the background music alone.
     */
    public boolean inGame = false;
    /**
     * Players for short sounds; onDestroy releases each one in the list.
     */
    public ArrayList<MediaPlayer> soundPlayers = new ArrayList<>();
    /**
     * Created with the activity so that onPause, onResume and closeGame can use it without
     * allocating. onDestroy releases it, and after that it must not be started again.
     */
    public MediaPlayer backgroundPlayer = new MediaPlayer();
    public String pendingData = "";
    public RelativeLayout webLayout = null;
    public String photoPath = null;
    public RelativeLayout gameView = null;
    public RelativeLayout lobbyView = null;
    public String fastGuide = "true";
    public RelativeLayout guideView = null;
    /**
     * Stores FastGuide as the string false, frees the orientation, removes the guide overlay and
     * shows popView, in that order. commit() writes synchronously, so the flag is already saved
     * when the overlay disappears. Any exception, such as a null editor, is printed and the
     * remaining steps are skipped.
     */
    public View.OnClickListener guideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                WebAc2.this.editor.putString("FastGuide", "false");
                WebAc2.this.editor.commit();
                // The device rotates freely once the guide is closed.
                WebAc2.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                WebAc2.this.rootLayout.removeView(WebAc2.this.guideView);
                WebAc2.this.guideView = null;
                WebAc2.this.popView.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Removes the lobby overlay, tears the game down through closeGame and then passes
     * backclosegameview with an empty payload to nativeAndroid.a. lobbyView is nulled before
     * closeGame so that showToLobby can inflate a fresh overlay later.
     */
    public View.OnClickListener exitGameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                WebAc2.this.rootLayout.removeView(WebAc2.this.lobbyView);
                WebAc2.this.lobbyView = null;
                WebAc2.this.closeGame();
                nativeAndroid.a("backclosegameview", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Only dismisses the overlay. The game keeps running and inGame stays true, so the next back
     * press opens the overlay again.
     */
    public View.OnClickListener closeLobbyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                WebAc2.this.rootLayout.removeView(WebAc2.this.lobbyView);
                WebAc2.this.lobbyView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes CloseLoaderUI to nativeAndroid.a before logging out of the Facebook LoginManager, so
     * it depends on onCreate having created nativeAndroid.
     */
    public static void facebookLogout(WebAc2 activity) {
        nativeAndroid.a("CloseLoaderUI", "");
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns the screen to its out-of-game state: hides popView and webLayout, clears and
     * destroys webView, removes gameView, clears inGame, restarts the background music and forces
     * landscape. webView keeps its reference after destroy(), so that instance must not be used
     * again.
     */
    public final void closeGame() {
        // The pop view is removed from layout, while webLayout keeps its space.
        this.popView.setVisibility(View.GONE);
        if (this.webLayout != null) {
            this.webLayout.setVisibility(View.INVISIBLE);
        }
        if (this.webView != null) {
            // Passing true also drops the disk cache, not only the in-memory one, before the view
            // is destroyed.
            this.webView.clearCache(true);
            this.webView.destroy();
        }
        // Kept in its own try so that a failure while removing gameView still lets inGame be
        // cleared and the music restart.
        try {
            if (this.rootLayout != null) {
                this.rootLayout.removeView(this.gameView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.inGame = false;
        if (this.backgroundPlayer != null) {
            // Resumes the music that onPause and onResume leave alone while inGame is true.
            this.backgroundPlayer.start();
        }
        // Landscape is the orientation used outside a game.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Saves orderInfo under productId in the orderData preferences, then asks for product details
     * for that single in-app SKU, with SkuDetailsCallback(agent, productId) receiving the outcome.
     * It does nothing when setupDone is false. The order is written with commit() before the query
     * starts, so the entry is already stored when the callback runs.
     */
    public void startPay(String productId, String orderInfo) {
        Log.d("GooglePayAgent", new StringBuilder("State: ").append(this.googlePayAgent.setupDone).toString());
        if (this.googlePayAgent.setupDone) {
            // Keyed by product id, so a second startPay for the same product overwrites the order
            // info stored by the first.
            SharedPreferences.Editor orderEditor = this.getSharedPreferences("orderData", MODE_PRIVATE).edit();
            orderEditor.putString(productId, orderInfo);
            orderEditor.commit();
            Log.d("GooglePayAgent", "start PayCheckout......");
            GooglePayAgent agent = this.googlePayAgent;
            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(productId);
            ArrayList<String> skus = new ArrayList<>(skuList);
            SkuDetailsCallback callback = new SkuDetailsCallback(agent, productId);
            b_2 client = (b_2) agent.billingClient;
            e_2 result;
            // When client.a() returns false no query is made, and the callback at the end receives
            // p.j with a null detail list.
            if (!client.a()) {
                result = p.j;
            } else if (TextUtils.isEmpty("inapp")) {
                c.d.a.d.f.f.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = p.e;
            } else {
                ArrayList skuItems = new ArrayList<>();
                // An empty or null SKU throws IllegalArgumentException out of startPay instead of
                // reaching the callback. The list holds only productId, so an empty productId is
                // enough to trigger it.
                for (String sku : skus) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuItems.add(new q(sku));
                }
                // The query runs asynchronously and reports through the callback itself
                if (client.e(new v(client, "inapp", skuItems, callback), 30000L, new z(callback), client.b()) != null) {
                    return;
                }
                // Reached only when client.e returned null; the result then comes from client.d()
                // and is delivered synchronously below.
                result = client.d();
            }
            // Every path that did not return early ends here, passing the chosen result and no
            // details to the callback.
            callback.a(result, null);
        }
    }

    /**
     * Forwards every result to the Zalo SDK and the Facebook callback manager first, then handles
     * this activity's own request codes: 100 reads a returned content URI, 101 reads fileImg.jpg,
     * 199 reads a LINE login result, 10086 compresses the image at photoPath, and 64206 only
     * passes CloseLoaderUI. Each image branch decodes a Bitmap and passes its Base64 text to
     * nativeAndroid.a under FeiFanGetImageSucces.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        // Request code 0 gets only the SDK forwarding above and no handling of its own.
        if (requestCode == 0) {
            return;
        }
        Log.d("devtag", "onActivityResult: " + requestCode);
        if (requestCode == 100) {
            try {
                // A null data intent throws here, and the catch reports it as FeiFanGetImagefaild,
                // the same way as a null URI.
                Uri selectedImage = data.getData();
                if (selectedImage == null) {
                    nativeAndroid.a("FeiFanGetImagefaild", "Operation failed");
                } else {
                    InputStream in = this.getContentResolver().openInputStream(selectedImage);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    nativeAndroid.a("FeiFanGetImageSucces", AppUtils.bitmapToBase64(bitmap));
                }
            } catch (Exception e) {
                nativeAndroid.a("FeiFanGetImagefaild", "Operation failed");
            }
            return;
        }
        if (requestCode == 101) {
            try {
                File file;
                // From API 29 the app-specific Pictures directory is used instead of the external
                // storage root. Either way the file is named fileImg.jpg and must already exist
                // there when this result arrives.
                if (Build.VERSION.SDK_INT >= 29) {
                    file = new File(this.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "fileImg.jpg");
                } else {
                    file = new File(Environment.getExternalStorageDirectory(), "fileImg.jpg");
                }
                this.imageFile = file;
                Uri uri = Uri.fromFile(file);
                InputStream in = this.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                nativeAndroid.a("FeiFanGetImageSucces", AppUtils.bitmapToBase64(bitmap));
            } catch (IOException e) {
                // A missing fileImg.jpg arrives here as FileNotFoundException, so it is only
                // printed and no image message is sent.
                e.printStackTrace();
            }
            return;
        }
        if (requestCode == 199) {
            // LINE login result
            d_2 errorCode = d_2.INTERNAL_ERROR;
            c_2 loginResult;
            // A null intent and a missing authentication_result extra both become an
            // INTERNAL_ERROR result with code -1, so the switch below always has a result to
            // inspect.
            if (data == null) {
                loginResult = new c_2(errorCode, new c.e.b.b_2(-1, "Callback intent is null"));
            } else {
                loginResult = (c_2) data.getParcelableExtra("authentication_result");
                if (loginResult == null) {
                    loginResult = new c_2(errorCode, new c.e.b.b_2(-1, "Authentication result is not found."));
                }
            }
            try {
                // Ordinal 0 is handled as success and 1 as cancel, and each shows or logs its own
                // outcome. Every other ordinal takes the failure branch, which also logs
                // loginResult.g.
                switch (loginResult.b.ordinal()) {
                    case 0: {
                        g_2 profile = loginResult.c_4;
                        String userId = profile.a;
                        String displayName = profile.b;
                        Uri pictureUrl = profile.c_4;
                        // Each value is quoted as a JSON string. A null picture URL becomes an
                        // empty string.
                        String message = "{ \"sig_sitemid\":" + JSONObject.quote(userId) + ",\"name\":" + JSONObject.quote(displayName) + ",\"micon\":"
                                + JSONObject.quote(pictureUrl != null ? pictureUrl.toString() : "") + "}";
                        Log.d(this.tag, "line \u767b\u5f55\u56de\u8c03\u4fe1\u606f:" + message);
                        // Sent under the name BackZaloMessage. For example, a user U1 named Ann
                        // with no picture gives { "sig_sitemid":"U1","name":"Ann","micon":""}.
                        nativeAndroid.a("BackZaloMessage", message);
                        return;
                    }
                    case 1:
                        Toast.makeText(this, " line CANCEL", Toast.LENGTH_LONG).show();
                        Log.e("ERROR", "LINE Login Canceled by user.");
                        return;
                    default:
                        Toast.makeText(this, " line FAILED", Toast.LENGTH_LONG).show();
                        Log.e("ERROR", "Login FAILED!");
                        Log.e("ERROR", loginResult.g.toString());
                        return;
                }
            } catch (Exception e) {
                throw e;
            }
        }
        if (requestCode == 10086) {
            try {
                ImageCompressor imageCompressor;
                // The two branches differ only in cacheDir: from API 30 it is the media directory
                // from AppUtils, below that the public Pictures directory.
                if (Build.VERSION.SDK_INT >= 30) {
                    imageCompressor = new ImageCompressor(this);
                    imageCompressor.compressFormat = Bitmap.CompressFormat.JPEG;
                    imageCompressor.cacheDir = AppUtils.getMediaDirectory(this);
                } else {
                    imageCompressor = new ImageCompressor(this);
                    imageCompressor.compressFormat = Bitmap.CompressFormat.JPEG;
                    imageCompressor.cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                }
                // Relies on photoPath naming the captured image; the file that compressImage
                // returns is read back and decoded.
                File file = imageCompressor.compressImage(this.photoPath);
                Uri uri = Uri.fromFile(file);
                InputStream in = this.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // With AppConfig.enabled false the image is still compressed and decoded, but
                // failure is reported instead of sending the Base64 data.
                if (!AppConfig.enabled) {
                    nativeAndroid.a("FeiFanGetImagefaild", "Operation failed");
                    return;
                }
                nativeAndroid.a("FeiFanGetImageSucces", AppUtils.bitmapToBase64(bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        if (requestCode == 64206) {
            nativeAndroid.a("CloseLoaderUI", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only mode 1 (set by the launcher) continues into the game. Any other value hands over to QdAc.
        // This activity's task is discarded.
        if (AppConfig.mode != 1) {
            Intent intent = new Intent(this, QdAc.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // Wraps the application for the Zalo SDK before any ZaloSDK.Instance call made by the auth
        // listener or onActivityResult.
        ZaloSDKApplication.wrap(getApplication());
        // firebaseAnalytics stays null unless AppConfig.googlePayReady is set, so any code that
        // uses it must check for null.
        if (AppConfig.googlePayReady) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        nativeAndroid = new a_2(this);
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0; a 3.1
        // device reports 0x30001 and passes. Below that only a toast is shown, and onCreate
        // returns without a content view.
        if (((ActivityManager) nativeAndroid.a.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 0x20000) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        // Each call replaces the previous mode: ADJUST_RESIZE | STATE_VISIBLE is immediately
        // overwritten by ADJUST_PAN.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View rootView = this.getWindow().getDecorView();
        rootView.setSystemUiVisibility(0);
        // Setting 0 first clears any flags left from before.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        this.popView = new PopView(this, this);
        this.callbackManager = CallbackManager.Factory.create();

        // Each call pairs a call-name string with a handler object that holds this activity. All
        // of these pairings are made before the runtime is created further down.
        nativeAndroid.c("call_external_Loading", new GuideOverlayCallback(this));
        nativeAndroid.c("call_external_CloseLoading", new HideLayoutHandler(this));
        nativeAndroid.c("call_external_game_page", new WebViewOpenHandler(this));
        nativeAndroid.c("callNativeAccountBlocked", new CloseGameHandler(this));
        nativeAndroid.c("call_external_open_xc", new ShowUploadDialog(this));
        nativeAndroid.c("callNativeQLHC", new ClearCacheBridge(this));
        nativeAndroid.c("OpenFBLogin", new FacebookLoginBridge(this));
        nativeAndroid.c("OpenFBLoginOut", new FacebookLogoutBridge(this));
        nativeAndroid.c("OpenZaloLogin", new LoginBridge(this));
        nativeAndroid.c("OpenZaloLoginOut", new ZaloLogoutCallback(this));
        nativeAndroid.c("OpenLiveChat", new NoOpCallback(this));
        nativeAndroid.c("callNativeShareWXPYQ", new UnsupportedFeatureCallback(this));
        nativeAndroid.c("callNativeTelegramShare", new TelegramShareHandler(this));

        nativeAndroid.c("callNativeZaloShare", new TextShareHandler(this));
        nativeAndroid.c("FBShare", new FacebookPhotoShare(this));
        nativeAndroid.c("FBShareURL", new FacebookLinkShare(this));
        nativeAndroid.c("callNativeShareWXLT", new UnsupportedFeatureCallback(this));

        nativeAndroid.c("callNativeSaveImage", new GallerySaveCallback(this));
        nativeAndroid.c("callDeviceNoth", new DeviceNotchCallback(this));
        nativeAndroid.c("callNativePlayBackgroundMusic", new BgmPlayCallback(this));
        nativeAndroid.c("callNativeSetPlayBackgroundMusicVolume", new VolumeCallback(this));
        nativeAndroid.c("callNativebanben", new GameVersionCallback(this));
        nativeAndroid.c("callNativeAndroidLanguage", new GetLanguageHandler(this));
        nativeAndroid.c("callNativePlaySound", new SoundEffectCallback(this));
        nativeAndroid.c("callNativeAndroidLanguage", new GetLanguageHandler(this));

        nativeAndroid.c("callNativesWeChatCode", new UnsupportedFeatureHandler(this));
        nativeAndroid.c("callNativeWriteCopy", new CopyToClipboardHandler(this));
        nativeAndroid.c("callNativeWriteCopyAndOpenWX", new CopyWechatLink(this));
        nativeAndroid.c("callNativeWriteCopyAndOpenWhatsapp", new WhatsAppHandler(this));
        nativeAndroid.c("callNativeWriteCopyAndOpenWX", new CopyWechatLink(this));
        nativeAndroid.c("callNativeCallPhone", new CallPhoneHandler(this));
        nativeAndroid.c("callNativeOnlyOpenWX", new OpenWechatBridge(this));

        nativeAndroid.c("callNativeOpenMega", new LaunchGameBridge(this));
        nativeAndroid.c("callNativeOnlyOpenAli", new AlipayQrCallback(this));
        nativeAndroid.c("callNative918kissIsInstall", new InstallCheckCallback(this));
        nativeAndroid.c("callNativeOpen918kiss", new AppLaunchCallback(this));
        nativeAndroid.c("callNativesCloseView", new RemoveViewCallback(this));
        nativeAndroid.c("callNativeOpenPussy", new GameLaunchCallback(this));
        nativeAndroid.c("OPENANDROIDAPPBYPACKGENAME", new OpenAppByPackageHandler(this));

        nativeAndroid.c("callNativesLocalStorageSave", new PrefsWriter(this));

        nativeAndroid.c("ApFlyerRegistr", new AppsFlyerCompleteRegistration(this));
        nativeAndroid.c("ApFlyerRegistrSuc", new AppsFlyerRegistrationSuccess(this));
        nativeAndroid.c("ApFlyerLogin", new LoginEventLogger(this));
        nativeAndroid.c("ApFlyerLoginSuc", new LoginSuccessLogger(this));
        nativeAndroid.c("ApFlyerEnterGame", new EnterGameEventLogger(this));
        nativeAndroid.c("ApFlyerLoadSuc", new LoadSuccessLogger(this));
        nativeAndroid.c("ApNewPlayerFirstPay", new NewPlayerFirstPayLogger(this));
        nativeAndroid.c("ApOldPlayerFirstPay", new OldPlayerFirstPayLogger(this));
        nativeAndroid.c("ApNewPlayerPay", new PaymentLogger(this));

        nativeAndroid.c("ApOldPlayerPay", new OldPlayerPayLogger(this));
        nativeAndroid.c("callNativeOpenWeb", new OpenUrlHandler(this));
        nativeAndroid.c("callNativeCopy", new ClipboardReadHandler(this));
        nativeAndroid.c("callNativesLocalStorageGet", new LocalStorageGetHandler(this));
        nativeAndroid.c("callNativesExit", new ExitHandler(this));
        nativeAndroid.c("callNativesLog", new WebLogBridge(this));
        nativeAndroid.c("googlepay_init", new GooglePayInitBridge(this));
        nativeAndroid.c("googlepay_getproductlist", new GooglePayProductListBridge(this));
        nativeAndroid.c("googlepay_CheckoutPurchase", new ConsumePurchaseBridge(this));

        nativeAndroid.c("googlepay_PayCheckout", new GooglePayCheckoutCallback(this));
        nativeAndroid.c("SaveActImage", new SaveImageCallback(this));

        // These fields of nativeAndroid.b are read when the parameter map is built: a gates the
        // fps entries, b becomes fps.logTime and c picks nativeRender. With a false and c true, as
        // set here, no fps entries are added and nativeRender is NO.
        nativeAndroid.b.a = false;
        nativeAndroid.b.b = 30;
        nativeAndroid.b.c = true;
        if (!AppConfig.debugEnabled) {
            // preloadPath is taken from the launching intent only when debugging is off; with
            // debugging on, b.e keeps whatever value it already had.
            nativeAndroid.b.e = getIntent().getStringExtra("preloadPath");
        }

        a_2 egret = nativeAndroid;
        // The map starts with only Entry, so every containsKey check below finds nothing and each
        // default is added. With b.a false the map ends with 9 keys: Entry, loadingTimeout,
        // nativeRender, nativeGLBatch, cachePath, preloadPath, transparent, immersiveMode and
        // useCutout.
        Map<String, String> params = new HashMap<>();
        params.put("Entry", "http://egret/game/index.html");
        String loadingTimeout = "0";
        if (!params.containsKey("loadingTimeout")) {
            params.put("loadingTimeout", loadingTimeout);
        }
        if (egret.b.a) {
            if (!params.containsKey("fps.show")) {
                params.put("fps.show", "true");
            }
            String fpsLogTime = String.valueOf(egret.b.b);
            if (!params.containsKey("fps.logTime")) {
                params.put("fps.logTime", fpsLogTime);
            }
        }
        // Inverted mapping: b.c true gives NO and false gives YES.
        String nativeRender = egret.b.c ? "NO" : "YES";
        if (!params.containsKey("nativeRender")) {
            params.put("nativeRender", nativeRender);
        }
        if (!params.containsKey("nativeGLBatch")) {
            params.put("nativeGLBatch", "NO");
        }
        // cachePath and preloadPath may be null. HashMap accepts null values, so the key is still
        // added and its value is null.
        String cachePath = egret.b.d;
        if (!params.containsKey("cachePath")) {
            params.put("cachePath", cachePath);
        }
        String preloadPath = egret.b.e;
        if (!params.containsKey("preloadPath")) {
            params.put("preloadPath", preloadPath);
        }
        if (!params.containsKey("transparent")) {
            params.put("transparent", "0");
        }
        if (!params.containsKey("immersiveMode")) {
            params.put("immersiveMode", "0");
        }
        if (!params.containsKey("useCutout")) {
            params.put("useCutout", "0");
        }
        // setSoftInputMode replaces the whole mode, so the two calls near the top of onCreate only
        // last until this one.
        egret.a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Copy runtime-dex.jar from the assets; the installed copy is only replaced when its hash differs
        Context context = egret.a;
        // The jar is first written to a _temp file in internal storage. A leftover temp file from
        // an earlier run is deleted first so that the copy starts from an empty file.
        String absolutePath = context.getFilesDir().getAbsolutePath();
        File tempFile = new File(absolutePath, "runtime-dex.jar_temp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        boolean copied;
        try {
            InputStream is = context.getAssets().open("runtime-dex.jar");
            FileOutputStream fos = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks, and a read result of 0 or -1 ends the loop.
            while (true) {
                int read = is.read(buffer);
                if (read <= 0) {
                    break;
                }
                fos.write(buffer, 0, read);
            }
            fos.flush();
            is.close();
            fos.close();
            // copied becomes true only when the copy, flush and both closes all completed; any
            // exception leaves it false, and creating the runtime is then skipped.
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
            copied = false;
        }
        if (copied) {
            // There are three outcomes. If the hashes are equal, the temp file is deleted and the
            // existing jar is kept. If they differ, the old jar is replaced by the temp file. If
            // there is no jar yet, the temp file is renamed into place. setExecutable(true, false)
            // grants execute to all users, not only the owner.
            String tempHash = g.a.a.b_2.a(tempFile);
            File jarFile = new File(absolutePath, "runtime-dex.jar");
            if (jarFile.exists()) {
                if (g.a.a.b_2.a(jarFile).equals(tempHash)) {
                    tempFile.delete();
                } else {
                    jarFile.delete();
                    tempFile.renameTo(jarFile);
                    jarFile.setExecutable(true, false);
                }
            } else {
                tempFile.renameTo(jarFile);
                jarFile.setExecutable(true, false);
            }
        }

        boolean initialized;
        if (!copied) {
            Log.w("EgretNative", "Libs not found.");
            initialized = false;
        } else {
            Activity activity = egret.a;
            if (!g.a.a.c_2.a) {
                g.a.a.c_2.c(activity);
            }
            Class<?> soClass = g.a.a.c_2.b;
            // If getKey fails, soKey becomes unknown and creation still goes ahead. Only an empty
            // key gives a null runtime and the Libs are broken path.
            String soKey;
            try {
                soKey = (String) soClass.getMethod("getKey").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
                soKey = "unknown";
            }
            g.a.a.d_2 runtime;
            if (soKey.length() == 0) {
                runtime = null;
            } else {
                // Suppress the hidden API warning on Android P and later
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        Class.forName("android.content.pm.PackageParser$Package")
                                .getDeclaredConstructor(String.class).setAccessible(true);
                    } catch (Exception ignored) {
                    }
                    try {
                        Class<?> activityThread = Class.forName("android.app.ActivityThread");
                        Method method_currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
                        method_currentActivityThread.setAccessible(true);
                        Object currentThread = method_currentActivityThread.invoke(null);
                        Field field_mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
                        field_mHiddenApiWarningShown.setAccessible(true);
                        field_mHiddenApiWarningShown.setBoolean(currentThread, true);
                    } catch (Exception ignored) {
                    }
                }
                runtime = new g.a.a.d_2(egret.a, params, soKey);
            }
            // Assigned even when null, so onPause and onResume then find null and skip the
            // reflective pause and resume calls.
            egret.c = runtime;
            if (runtime == null) {
                Log.w("EgretNative", "Libs are broken.");
                initialized = false;
            } else {
                // runtime.b() must return at least two strings, and the first two must be equal.
                // For example, {"1.0","1.0"} passes, while {"1.0","1.1"} or a one-element array
                // logs the version mismatch and fails.
                String[] versions = runtime.b();
                if (versions.length >= 2 && versions[0].equals(versions[1])) {
                    // Each entry waiting in egret.e goes to the new runtime's a method. e is then
                    // cleared and d set to true, so each entry is handed over only once.
                    for (Map.Entry<String, INativePlayer.INativeInterface> entry : egret.e.entrySet()) {
                        String key = entry.getKey();
                        egret.c.a(key, entry.getValue());
                    }
                    egret.e.clear();
                    egret.d = true;
                    initialized = true;
                } else {
                    Log.w("EgretNative", "Versions of jar and so are different.");
                    initialized = false;
                }
            }
        }

        // Any failure leaves the activity with no content view and only the toast. rootLayout,
        // preferences and editor stay null in that case.
        if (!initialized) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(nativeAndroid.b());
        this.rootLayout = nativeAndroid.b();
        this.inflater = this.getLayoutInflater();
        // The loader overlay goes on top of the runtime view. Its update and clear-cache buttons
        // are then found through the activity's findViewById, which works only because the loader
        // was already added to rootLayout.
        this.loaderView = (RelativeLayout) this.inflater.inflate(com.melvalia.fortune888.R.layout.loaderview, null);
        this.rootLayout.addView(this.loaderView);
        // getPreferences uses a file private to this activity class, separate from the orderData
        // file that startPay writes.
        this.preferences = this.getPreferences(MODE_PRIVATE);
        this.editor = this.preferences.edit();
        ((Button) this.findViewById(com.melvalia.fortune888.R.id.main_tv_upda)).setOnClickListener(this.updateClickListener);
        ((Button) this.findViewById(com.melvalia.fortune888.R.id.main_tv_clear_case)).setOnClickListener(this.clearCacheClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In a game back opens the lobby overlay. Otherwise the first press shows
        // a toast, and a second press within 1500 ms finishes the activity and kills the process.
        // The key is never passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.inGame) {
                this.showToLobby();
            } else if (System.currentTimeMillis() - this.lastBackPressTime > 1500L) {
                Toast.makeText(this.getApplicationContext(), AppUtils.getLocalizedString(this.getApplicationContext(), "exitGame"), Toast.LENGTH_SHORT).show();
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the runtime by calling pause reflectively on the class held in runtime.a, with
     * runtime.c as the target. A missing runtime or class skips the call, and a reflective failure
     * is only printed. Background music pauses only outside a game.
     */
    @Override
    public void onPause() {
        super.onPause();
        g.a.a.d_2 runtime = nativeAndroid.c;
        if (runtime != null) {
            Class runtimeClass = runtime.a;
            if (runtimeClass != null) {
                try {
                    runtimeClass.getMethod("pause").invoke(runtime.c);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!this.inGame) {
            if (this.backgroundPlayer != null && this.backgroundPlayer.isPlaying()) {
                this.backgroundPlayer.pause();
            }
        }
        // A fresh AudioManager reference and listener are stored on every pause. onResume uses
        // both and then clears audioManager, so a resume with no pause before it releases nothing.
        this.audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // Focus is requested on the music stream, for a transient gain, while paused,
        // and released in onResume. A new listener is created each time, so the one released is
        // always the most recent.
        this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Mirrors onPause: it resumes the runtime through the same reflection, restarts the background
     * music outside a game and releases the audio focus that onPause requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        g.a.a.d_2 runtime = nativeAndroid.c;
        if (runtime != null) {
            Class runtimeClass = runtime.a;
            if (runtimeClass != null) {
                try {
                    runtimeClass.getMethod("resume").invoke(runtime.c);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (!this.inGame) {
            if (this.backgroundPlayer != null) {
                this.backgroundPlayer.start();
            }
        }
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.audioFocusListener);
            this.audioManager = null;
        }
    }

    /**
     * Must run before startPay, which reads googlePayAgent directly. Each call replaces the agent
     * with a new one and starts its init with this activity.
     */
    public void startBilling() {
        this.googlePayAgent = new GooglePayAgent();
        this.googlePayAgent.init(this);
    }

    /**
     * Returns at once if the overlay is already showing, so repeated back presses add it only
     * once. Its exit button runs exitGameClickListener and its close button runs
     * closeLobbyClickListener, and both null lobbyView so the next call can inflate it again.
     */
    public void showToLobby() {
        if (this.lobbyView != null) {
            return;
        }
        this.lobbyView = (RelativeLayout) this.inflater.inflate(com.melvalia.fortune888.R.layout.lobby, null);
        ((TextView) this.lobbyView.findViewById(R.id.update)).setText(AppUtils.getStringResourceId(this.getApplicationContext(), "toLobby"));
        this.rootLayout.addView(this.lobbyView);
        ((Button) this.lobbyView.findViewById(com.melvalia.fortune888.R.id.mainView1_lobby_exitgame)).setOnClickListener(this.exitGameClickListener);
        ((Button) this.lobbyView.findViewById(com.melvalia.fortune888.R.id.mainView1_lobby_close)).setOnClickListener(this.closeLobbyClickListener);
    }

    /**
     * Deletes the game cache directory recursively if it exists, then starts QdAc. This activity
     * is not finished and no task flags are set, unlike the hand-over in onCreate.
     */
    public void restartWithCleanCache() {
        String cachePath = AppUtils.getGameCachePath();
        File file = new File(cachePath);
        if (file.exists()) {
            AppUtils.deleteRecursively(file);
        }
        startActivity(new Intent(this, QdAc.class));
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clip or any
     * step throws. For example, an item with no text makes getText() return null, toString() then
     * throws, and the catch turns that into an empty result.
     */
    public String getClipboardText() {
        String text = "";
        try {
            ClipData clipData = ((ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
            if (clipData == null) {
                return "";
            }
            text = clipData.getItemAt(0).getText().toString();
        } catch (Exception ignored) {
        }
        return text;
    }

    /**
     * Scans the installed package list for an exact name match and answers with the string true or
     * false, not a boolean. From Android 11 the list holds only packages visible to this app, so
     * an installed package that isn't visible reads as false.
     */
    public String isPackageInstalled(String packageName) {
        PackageManager packageManager = this.getBaseContext().getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int index = 0; index < installedPackages.size(); index++) {
                if (installedPackages.get(index).packageName.equals(packageName)) {
                    return "true";
                }
            }
        }
        return "false";
    }

    /**
     * Runs for configuration changes that the activity handles itself; popView then recomputes its
     * screen metrics.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.popView.updateScreenMetrics();
    }

    /**
     * Disconnects billing only when it was set up, and a failure there is only printed. It then
     * releases the background player and every sound player before super.onDestroy, so none of
     * them may be used after this point.
     */
    @Override
    public void onDestroy() {
        try {
            if (this.googlePayAgent != null && this.googlePayAgent.setupDone) {
                this.googlePayAgent.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.backgroundPlayer.release();
        for (MediaPlayer player : this.soundPlayers) {
            player.release();
        }
        super.onDestroy();
    }
}
