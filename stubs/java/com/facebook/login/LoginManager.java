/*
 * Stand-in for the Facebook SDK's login manager (outside code). It signs no one in: it keeps the
 * registered callback and the login that was asked for, so that a run playing the Facebook
 * service answers through "callback"; it counts log-outs.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    /** The one manager; a run may replace it with a fresh one. */
    public static LoginManager instance;

    public CallbackManager callbackManager;
    public FacebookCallback callback;
    /** The permissions of the last login asked for, null when none was. */
    public Collection<String> permissions;
    public int logOuts;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Opens no sign-in screen, unlike the Facebook SDK; it only keeps the permissions asked
        // for.
        this.permissions = permissions;
    }

    public void logOut() {
        // Clears no access token or profile, unlike the SDK; it only counts.
        logOuts++;
    }
}
