/*
 * Stand-in for the Zalo SDK's authentication answer (outside code): the auth code, which a run
 * playing the Zalo service hands in.
 */
package com.zing.zalo.zalosdk.oauth;

public class OauthResponse {
    private final String oauthCode;

    public OauthResponse(String oauthCode) {
        this.oauthCode = oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }
}
