/*
 * Stand-in for the Zalo SDK's sign-in client (outside code; the sign-in service is not rebuilt).
 * It signs no one in: it keeps the listener of the last authentication and the callback of the
 * last profile request, so that a run playing the Zalo service answers through them; it counts
 * sign-outs and keeps the activity results handed to it.
 */
package com.zing.zalo.zalosdk.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ZaloSDK {
    /** The one client; a run may replace it with a fresh one. */
    public static ZaloSDK Instance = new ZaloSDK();

    public Activity authActivity;
    public LoginVia loginVia;
    public OAuthCompleteListener authListener;
    public ZaloOpenAPICallback profileCallback;
    public String[] profileFields;
    public int signOuts;
    /** Each activity result handed in: {requestCode, resultCode}. */
    public final List<int[]> results = new ArrayList<>();

    public void authenticate(Activity activity, LoginVia loginVia, OAuthCompleteListener listener) {
        // Starts no sign-in, unlike the Zalo SDK; it only keeps the arguments for a run to answer.
        this.authActivity = activity;
        this.loginVia = loginVia;
        this.authListener = listener;
    }

    public void getProfile(Context context, ZaloOpenAPICallback callback, String[] fields) {
        this.profileCallback = callback;
        this.profileFields = fields;
    }

    public void unauthenticate() {
        signOuts++;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        results.add(new int[]{requestCode, resultCode});
        // Always false here, whatever the request code; the SDK reports true for a result it
        // handles.
        return false;
    }
}
