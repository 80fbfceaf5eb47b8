/*
 * Stand-in for the Facebook SDK's login result (outside code): the token a signed-in answer
 * carries; a run that plays the Facebook service builds it.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    /**
     * Takes no granted or denied permission sets, unlike the SDK's result.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
