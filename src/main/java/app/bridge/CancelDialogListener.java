/*
 * Handles the cancel button of a dialog by dismissing it, whichever button index arrives. The
 * activity it holds is never used.
 */
package app.bridge;

import android.content.DialogInterface;

import com.melvalia.fortune888.WebAc2;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final WebAc2 activity;

    public CancelDialogListener(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel keeps the cache; the dialog just closes.
        dialog.dismiss();
    }
}
