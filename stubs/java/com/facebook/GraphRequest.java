/*
 * Stand-in for the Facebook SDK's Graph API request (outside code). It sends nothing: an executed
 * request is kept in "executed", where a run that plays the Graph API completes it through its
 * callback.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {
    /** Requests executed so far, oldest first. */
    public static final List<GraphRequest> executed = new ArrayList<>();

    public final AccessToken accessToken;
    public final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Returns void here, whereas the SDK returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        executed.add(this);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
