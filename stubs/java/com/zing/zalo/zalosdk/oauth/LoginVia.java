/*
 * Stand-in for the Zalo SDK's sign-in route (outside code).
 */
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    /**
     * One route only; the Zalo SDK also offers APP and WEB.
     */
    APP_OR_WEB
}
