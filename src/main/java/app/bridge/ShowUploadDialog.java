/*
 * Shows a dialog titled with the localized UpLoad text that offers the camera or the album.
 * CameraCaptureListener is attached to the positive button and GalleryPickListener to the negative
 * one. After the dialog is shown, the two buttons' layout weights are changed.
 */
package app.bridge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class ShowUploadDialog implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public ShowUploadDialog(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        WebAc2 context = this.activity;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(AppUtils.getLocalizedString(context.getApplicationContext(), "UpLoad"))
                .setPositiveButton(
                        AppUtils.getLocalizedString(context.getApplicationContext(), "camera"),
                        new CameraCaptureListener(context))
                .setNegativeButton(
                        AppUtils.getLocalizedString(context.getApplicationContext(), "album"),
                        new GalleryPickListener(context))
                .create();
        // show has to come first, because AlertDialog.getButton returns null until the dialog has
        // built its content.
        dialog.show();

        Button button2 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button button3 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The buttons' parent must give them LinearLayout params for this cast to succeed.
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) button2.getLayoutParams();
        params2.weight = 1.0f;
        button2.setLayoutParams(params2);

        // With weights 1 and 2, the album button gets two thirds of the spare row width and the
        // camera button one third.
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) button3.getLayoutParams();
        params3.weight = 2.0f;
        button3.setLayoutParams(params3);
    }
}
