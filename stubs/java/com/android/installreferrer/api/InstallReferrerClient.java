/*
 * Stand-in for the Play Store's install-referrer client library (outside code; the store's service
 * is not rebuilt). The service knows no referrer: startConnection answers SERVICE_UNAVAILABLE
 * unless a test's own call to giveReferrer has handed it the details the store would report.
 * The answer comes on the main looper, as a bound service's callback would.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {
    /**
     * Only OK and SERVICE_UNAVAILABLE are defined here, whereas the library also has
     * SERVICE_DISCONNECTED, FEATURE_NOT_SUPPORTED and DEVELOPER_ERROR.
     */
    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    /** What the store reports; null: the service is unavailable. Set only by a test. */
    private static volatile ReferrerDetails storeDetails;

    public static void giveReferrer(ReferrerDetails details) {
        storeDetails = details;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public final Context context;
    private ReferrerDetails connected;

    InstallReferrerClient(Context context) {
        this.context = context;
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        final ReferrerDetails details = storeDetails;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = details;
                listener.onInstallReferrerSetupFinished(details != null
                        ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
            }
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // Throws RemoteException here, whereas the library's client throws IllegalStateException
        // when it is not connected.
        if (connected == null) {
            throw new RemoteException("Service not connected");
        }
        return connected;
    }

    public void endConnection() {
        connected = null;
    }
}
