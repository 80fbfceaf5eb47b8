/*
 * Handles a command from the native player by launching a fixed activity in another application
 * and passing the command's two parts in a data extra.
 */
package app.bridge;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GameLaunchCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public GameLaunchCallback(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String cmd) {
        try {
            // The command is split on '=>' and the first two parts are joined with '|', so
            // abc=>123 becomes abc|123 and any further parts are dropped. Without '=>', data[1]
            // throws ArrayIndexOutOfBoundsException, which the catch logs.
            String[] data = cmd.split("=>");
            if(data[0] == null || data[1] == null) return;
            ComponentName comp = new ComponentName("com.pussy888", "com.passy.joker.UnityActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            Bundle bundle = new Bundle();
            bundle.putString("data", data[0] + "|" + data[1]);
            intent.putExtras(bundle);
            // If the target app is not installed, startActivity throws ActivityNotFoundException,
            // which is also only logged.
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("", "callback: ", e);
        }
    }
}
