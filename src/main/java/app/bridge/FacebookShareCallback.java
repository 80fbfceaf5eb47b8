/*
 * Facebook share listener that forwards the outcome to WebAc2.nativeAndroid.a with an empty value:
 * FeiFanFBFXCGBack on success, FeiFanFBFXSBBack otherwise.
 */
package app.bridge;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.melvalia.fortune888.WebAc2;

public class FacebookShareCallback implements FacebookCallback {
    public FacebookShareCallback(WebAc2 webAc2) {
    }

    @Override
    public void onSuccess(Object obj) {
        Sharer.Result results = (Sharer.Result) obj;
        WebAc2.nativeAndroid.a("FeiFanFBFXCGBack", "");
    }

    @Override
    public void onCancel() {
        // Cancel and error use the same key, so the receiver cannot tell them apart.
        WebAc2.nativeAndroid.a("FeiFanFBFXSBBack", "");
    }

    @Override
    public void onError(FacebookException facebookException) {
        WebAc2.nativeAndroid.a("FeiFanFBFXSBBack", "");
    }
}
