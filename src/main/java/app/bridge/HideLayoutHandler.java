/*
 * Hides the loading view when one exists and removes the pop view from the layout.
 */
package app.bridge;

import android.view.View;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class HideLayoutHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String data) {
        // loaderView may be null and is checked, but popView is used unconditionally, so it must
        // be set before this runs; INVISIBLE keeps the loader's space, GONE frees the pop view's.
        if(activity.loaderView!=null) {
            activity.loaderView.setVisibility(View.INVISIBLE);
        }
        activity.popView.setVisibility(View.GONE);
    }

    public HideLayoutHandler(WebAc2 activity) {
        this.activity = activity;
    }
}
