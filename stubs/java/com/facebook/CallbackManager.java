/*
 * Stand-in for the Facebook SDK's callback manager (outside code). It answers nothing by itself:
 * it only keeps the activity results it is handed, so that a run can see what reached it.
 */
package com.facebook;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class CallbackManager {
    /** Each activity result handed in: {requestCode, resultCode}. */
    public final List<int[]> results = new ArrayList<>();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        results.add(new int[]{requestCode, resultCode});
        // Always returns false here, whereas the SDK's manager returns true once a registered
        // callback has handled the result.
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
