/*
 * A WebViewClient that overrides nothing; the activity it keeps is never read here.
 */
package app.bridge;

import android.webkit.WebViewClient;

import com.melvalia.fortune888.WebAc2;

public class LoadingWebClient extends WebViewClient {
    public final WebAc2 activity;

    public LoadingWebClient(WebAc2 activity) {
        // Pages load inside the game's WebView with the default handling.
        this.activity = activity;
    }
}
