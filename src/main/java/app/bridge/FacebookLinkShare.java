package app.bridge;

import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class FacebookLinkShare implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public FacebookLinkShare(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url) {
        try {
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
            // Shares the dialog with FacebookPhotoShare; its result reaches the page through FacebookShareCallback.
            if (activity.shareDialog == null) {
                activity.shareDialog = new ShareDialog(activity);
                activity.shareDialog.registerCallback(activity.callbackManager, new FacebookShareCallback(activity));
            }
            activity.shareDialog.show(content);
        } catch (Exception e) {
            Log.e(activity.tag, "FBShareURL: " + e);
        }
    }
}
