/*
 * Handles the camera choice of a dialog. On API 23 and above it first checks every entry of
 * WebAc2.permissions, and if any is missing it requests all of them under request code 1.
 * Otherwise it creates a JPEG file named by timestamp in the app's external pictures directory,
 * records its path and file Uri on the activity, and starts the image capture intent with that Uri
 * as the output.
 */
package app.bridge;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import java.io.File;

public class CameraCaptureListener implements DialogInterface.OnClickListener {
    public final WebAc2 activity;

    public CameraCaptureListener(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without the camera permission it is only asked for; the user taps the camera again
        // once it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : WebAc2.permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(WebAc2.permissions, 1);
                    return;
                }
            }
        }
        try {
            // The camera writes into a new file; WebAc2.onActivityResult compresses it under
            // request code 10086.
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir can return null when shared storage is unavailable; the
            // exception that follows lands in the catch and is only logged.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            // The path and Uri are kept on the activity so the result handler can find the file
            // later. The millisecond timestamp gives each photo its own name.
            activity.photoPath = file.getAbsolutePath();
            activity.photoUri = Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
            activity.startActivityForResult(intent, 10086);
        } catch (Exception e) {
            Log.e(activity.tag, "camera: " + e);
        }
    }
}
