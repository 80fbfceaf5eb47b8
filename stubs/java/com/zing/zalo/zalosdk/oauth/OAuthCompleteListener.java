/*
 * Stand-in for the Zalo SDK's authentication listener (outside code): the answer of a sign-in.
 */
package com.zing.zalo.zalosdk.oauth;

public class OAuthCompleteListener {
    public void onAuthenError(int errorCode, String message) {
    }

    public void onGetOAuthComplete(OauthResponse response) {
    }
}
