/*
 * Stand-in for the install-referrer library's details (outside code): what the store reports
 * about the install; a test builds it and hands it to InstallReferrerClient.giveReferrer.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long clickTimestampSeconds;
    private final long installBeginTimestampSeconds;
    private final boolean googlePlayInstant;

    /**
     * The library builds its details from the service's Bundle and also reports server timestamps
     * and the install version.
     */
    public ReferrerDetails(String installReferrer, long clickTimestampSeconds, long installBeginTimestampSeconds, boolean googlePlayInstant) {
        this.installReferrer = installReferrer;
        this.clickTimestampSeconds = clickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.googlePlayInstant = googlePlayInstant;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public boolean getGooglePlayInstantParam() {
        return googlePlayInstant;
    }
}
