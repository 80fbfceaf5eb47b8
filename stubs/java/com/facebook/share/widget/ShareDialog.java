/*
 * Stand-in for the Facebook SDK's share dialog (outside code). It shows nothing and shares
 * nothing: the last dialog shown is kept in "last" with its content and callback, so that a run
 * playing the Facebook service answers through "callback".
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    /** The last dialog shown, null when none was. */
    public static ShareDialog last;

    public final Activity activity;
    public CallbackManager callbackManager;
    public FacebookCallback callback;
    public ShareContent content;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void show(ShareContent content) {
        // Opens no dialog and posts nothing, unlike the SDK; it only keeps the content and marks
        // this dialog last.
        this.content = content;
        last = this;
    }
}
