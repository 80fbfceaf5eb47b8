/*
 * Handles the gallery choice of a dialog by opening a picker limited to images in external media
 * storage, whichever button index arrives.
 */
package app.bridge;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.melvalia.fortune888.WebAc2;

public class GalleryPickListener implements DialogInterface.OnClickListener {
    public final WebAc2 activity;

    public GalleryPickListener(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The picked image comes back to WebAc2.onActivityResult under request code 100.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 100);
    }
}
