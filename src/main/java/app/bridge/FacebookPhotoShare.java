/*
 * Decodes a base64 image from the page into a bitmap and shows it as single-photo content in the
 * Facebook share dialog. The static shareDialog is shared with FacebookLinkShare.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class FacebookPhotoShare implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public FacebookPhotoShare(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String base64) {
        try {
            // Any exception while decoding, building or showing is only logged, and nothing is
            // sent back to the page.
            Bitmap bitmap = AppUtils.base64ToBitmap(base64);
            SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
            shareDialog(activity).show(content);
        } catch (Exception e) {
            Log.e(activity.tag, "FBShare: " + e);
        }
    }

    /** The activity's share dialog, made once; its result reaches the page through FacebookShareCallback. */
    public static ShareDialog shareDialog(WebAc2 activity) {
        // The dialog is created lazily and cached on the activity. This way registerCallback runs
        // only once per activity, and results are not delivered twice.
        if (activity.shareDialog == null) {
            activity.shareDialog = new ShareDialog(activity);
            activity.shareDialog.registerCallback(activity.callbackManager, new FacebookShareCallback(activity));
        }
        return activity.shareDialog;
    }
}
