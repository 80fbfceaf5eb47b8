/*
 * Shares a URL from the page as Facebook link content. Failures in parsing or showing are only
 * logged.
 */
package app.bridge;

import android.net.Uri;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;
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
            // Reuses FacebookPhotoShare.shareDialog, so link and photo shares go through one
            // dialog with one registered callback.
            FacebookPhotoShare.shareDialog(activity).show(content);
        } catch (Exception e) {
            Log.e(activity.tag, "FBShareURL: " + e);
        }
    }
}
