/*
 * Stand-in for the Facebook SDK's access token (outside code): only the signed-in user's id,
 * which a run that plays the Facebook service hands in.
 */
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
