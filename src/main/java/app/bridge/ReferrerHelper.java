/*
 * Holds the install referrer client read by ReferrerListener, a context, and a static instance
 * slot.
 */
package app.bridge;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;

public class ReferrerHelper {
    public Context context;
    public InstallReferrerClient referrerClient;

    public static ReferrerHelper instance;
}
