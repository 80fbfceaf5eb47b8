/*
 * Saves a base64 image from the page into the gallery. It then always shows a short toast with the
 * localized "saveSuc" or "saveFail" text, depending on whether AppUtils.saveBitmapToGallery
 * reported success; an exception counts as failure.
 */
package app.bridge;

import android.util.Log;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GallerySaveCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GallerySaveCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String base64) {
        boolean saved;
        try {
            saved = AppUtils.saveBitmapToGallery(activity, AppUtils.base64ToBitmap(base64));
        } catch (Exception e) {
            // Data that does not decode gives no bitmap, and saving it throws.
            Log.e(activity.tag, "callNativeSaveImage: " + e);
            saved = false;
        }
        Toast.makeText(activity.getApplicationContext(), AppUtils.getLocalizedString(activity.getApplicationContext(), saved ? "saveSuc" : "saveFail"), Toast.LENGTH_SHORT).show();
    }
}
