/*
 * Opens the game page once per activity. The first call pauses background music and uses the
 * FastGuide preference to decide whether the pop view is shown. It then inflates the cocos2d_game
 * layout into the root layout beneath the loader view, configures its WebView and loads the URL.
 * The inGame flag makes every later call do nothing, so the game view and WebView are built only
 * once.
 */
package app.bridge;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.melvalia.fortune888.R;
import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class WebViewOpenHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String url) {
        if(!activity.inGame){
            // inGame is set before any other work, so even if a later step throws, a repeated call
            // cannot build a second game view.
            activity.inGame=true;
            if (activity.backgroundPlayer!=null&&activity.backgroundPlayer.isPlaying()) {
                activity.backgroundPlayer.pause();
            }
            // FastGuide defaults to true when unset; only a stored value other than true switches
            // orientation to follow the sensor and shows the pop view.
            activity.fastGuide=activity.preferences.getString("FastGuide", "true");
            if("true".equals(activity.fastGuide)){
                activity.popView.setVisibility(View.GONE);
            }else{
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                activity.popView.show();
            }
            int SDK_INT = Build.VERSION.SDK_INT;
            activity.gameView=(RelativeLayout) activity.inflater.inflate(R.layout.cocos2d_game,null);
            // Inserting at the loader's index places the game view under the loader in drawing
            // order, so the loader stays on top until hidden; if loaderView is not a child,
            // indexOfChild returns -1 and addView appends at the end.
            activity.rootLayout.addView(activity.gameView,activity.rootLayout.indexOfChild(activity.loaderView));
            activity.webView=(WebView) activity.gameView.findViewById(R.id.webLayer);
            activity.webView.setWebViewClient(new LoadingWebClient(activity));
            activity.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            activity.webView.setWebChromeClient(new WebChromeClient());
            WebSettings webSettings = activity.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//启用js
            // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when stale and goes to the network
            // only on a cache miss.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(true);//设置运行web去访问文件
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            if (SDK_INT >= 19) {
                activity.webView.getSettings().setLoadsImagesAutomatically(true);
            } else {
                activity.webView.getSettings().setLoadsImagesAutomatically(false);
            }
            activity.webView.getSettings().setDefaultTextEncodingName("utf-8");
            activity.webView.setBackgroundColor(Color.BLACK);//设置 webview 背景为黑色
            activity.webView.loadUrl(url);
        }
    }

    public WebViewOpenHandler(WebAc2 activity) {
        this.activity = activity;
    }
}
