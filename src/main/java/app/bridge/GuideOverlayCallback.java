/*
 * Shows the quick-start guide overlay when the page asks. It inflates R.layout.guide, gives it the
 * activity's guideClickListener and adds it to rootLayout. The view is kept in activity.guideView,
 * which blocks a second overlay.
 */
package app.bridge;

import android.widget.RelativeLayout;

import com.melvalia.fortune888.R;
import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GuideOverlayCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GuideOverlayCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String data) {
        // The guide shows until a tap stores "false" under "FastGuide"; only one guide at a time.
        activity.fastGuide = activity.preferences.getString("FastGuide", "true");
        if (activity.fastGuide.equals("true") && activity.guideView == null) {
            activity.guideView = (RelativeLayout) activity.inflater.inflate(R.layout.guide, null);
            activity.guideView.setOnClickListener(activity.guideClickListener);
            activity.rootLayout.addView(activity.guideView);
        }
    }
}
