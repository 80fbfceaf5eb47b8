/*
 * Stand-in for the install-referrer library's connection listener (outside code): the store's
 * service answers through it.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
