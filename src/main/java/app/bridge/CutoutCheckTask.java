/*
 * Runnable that reads the display cutout from the view's root window insets and passes "true" or
 * "false" under the key backDeviceNoth to WebAc2.nativeAndroid.a.
 */
package app.bridge;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;

import com.melvalia.fortune888.WebAc2;

import java.util.List;

public class CutoutCheckTask implements Runnable {
    public final View view;

    public CutoutCheckTask(WebAc2 webAc2, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        List<Rect> rects;
        DisplayCutout cutout = this.view.getRootWindowInsets().getDisplayCutout();
        boolean hasNotch = false;
        // A cutout with an empty or null list of bounding rectangles counts as no notch.
        if (cutout != null && (rects = cutout.getBoundingRects()) != null && rects.size() != 0) {
            hasNotch = true;
        }
        WebAc2.nativeAndroid.a("backDeviceNoth", hasNotch ? "true" : "false");
    }
}
