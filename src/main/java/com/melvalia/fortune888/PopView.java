/*
 * Shows a draggable floating view that the constructor adds to the host activity's window manager
 * as an application window, hidden until show is called. Touch handling tells a tap from a drag.
 * Moving past a threshold from the touch-down point starts a drag, and updatePosition makes the
 * window follow the finger. On release, a drag snaps to the nearer side edge, while a tap calls
 * showToLobby on the WebAc2 host. Screen size and layout params live in fields shared by these
 * methods.
 */
package com.melvalia.fortune888;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class PopView extends RelativeLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Finger position inside the view at ACTION_DOWN, in pixels; reset to 0 on release.
     */
    public float touchDownX, touchDownY;
    public WebAc2 webActivity;
    /**
     * Once true it stays true until ACTION_UP, so later small moves still follow the finger.
     */
    public boolean dragging;
    public int screenWidth, screenHeight;
    /**
     * Sizes in dp, scaled by getDensityScale for the window size but used unscaled for the drag
     * threshold and the starting y.
     */
    public int heightDp = 100, widthDp = 78;
    public float rawX, rawY;

    public PopView(Activity activity, WebAc2 webActivity) {
        super(activity);
        this.webActivity = webActivity;
        setBackgroundResource(R.drawable.roundded_bg);
        // Must run before startY is computed, because it fills screenHeight.
        updateScreenMetrics();
        // Centres the view vertically using the unscaled height, e.g. (1920 - 100) >> 1 = 910.
        int startY = (screenHeight - heightDp) >> 1;
        windowManager = (WindowManager) this.webActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.webActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Not focusable, so key input stays with the activity; not touch modal, so touches outside
        // the view reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // At 480 dpi the scale is 1.6: 78 * 1.6 = 124.8, truncated to 124 px wide, and the height
        // is 160 px.
        layoutParams.width = (int) (widthDp * getDensityScale(displayMetrics.densityDpi));
        layoutParams.height = (int) (heightDp * getDensityScale(displayMetrics.densityDpi));
        layoutParams.y = startY;

        // The view is added first and then hidden, so later calls only change its visibility or
        // layout.
        this.windowManager.addView(this, layoutParams);
        // ban đầu ẩn view
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        rawX = event.getRawX();
        // Stored before the switch so updatePosition reads the current event's screen coordinates.
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Integer division makes the start threshold more than 26 px horizontally or 33 px
                // vertically.
                if (dragging || (Math.abs(touchDownX - event.getX()) > widthDp / 3 || Math.abs(touchDownY - event.getY()) > heightDp / 3)) {
                    updatePosition();
                    dragging = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // Compares the view's centre with the screen's: with a 1080 px screen and a
                    // 124 px view, a left edge below 478 snaps left.
                    if (location[0] < (screenWidth / 2) - (getWidth() / 2)) {
                        snapToEdge(0);
                    } else {
                        snapToEdge(1);
                    }
                } else {
                    webActivity.showToLobby();
                }
                dragging = false;
                touchDownX = touchDownY = 0;
        }
        return true;
    }

    /**
     * Also assigns the windowManager field; the local variable below shadows it and is used only
     * to read the display size.
     */
    public void updateScreenMetrics() {
        windowManager = (WindowManager) this.webActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = webActivity.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Steps by dpi bucket, so 320 dpi gives 1.4 and anything above 320 gives 1.6.
     */
    public final float getDensityScale(int densityDpi) {
        float scale;
        if (densityDpi <= 120) {
            scale = 0.8F;
        } else if (densityDpi <= 160) {
            scale = 1.0F;
        } else if (densityDpi <= 240) {
            scale = 1.2F;
        } else if (densityDpi <= 320) {
            scale = 1.4F;
        } else {
            scale = 1.6F;
        }
        return scale;
    }

    public void show() {
        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }
    }

    public final void updatePosition() {
        // Keeps the touch-down point under the finger; y is raised by a 25th of the screen height,
        // 76 px on a 1920 px screen.
        layoutParams.x = (int) (rawX - touchDownX);
        layoutParams.y = (int) (rawY - touchDownY -  (screenHeight / 25 ));
        windowManager.updateViewLayout(this, layoutParams);
    }

    // edge: 0 = left, 1 = right, 3 = top, 4 = bottom
    public final void snapToEdge(int edge) {
        // Side edges change only x and top or bottom change only y; any other code leaves the
        // params as they are but still re-applies the layout.
        switch (edge) {
            case 0:
                layoutParams.x = 0;
                break;

            case 1:
                layoutParams.x = screenWidth - layoutParams.width;
                break;

            case 3:
                layoutParams.y = 0;
                break;

            case 4:
                layoutParams.y = screenHeight - layoutParams.height;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }
}
