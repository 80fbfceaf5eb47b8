/*
 * Native callback that parses an "account=>password[=>package]" string, checks that the target
 * package is installed and, if so, starts its org.cocos2dx.lua.AppActivity with the account and
 * password as intent extras. When the package is absent it shows a long toast with the localized
 * "notInstalled" text instead. Any exception, including one from a malformed argument, is only
 * logged.
 */
package app.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.melvalia.fortune888.WebAc2;

import java.util.ArrayList;
import java.util.List;

import org.egret.runtime.launcherInterface.INativePlayer;

public class AppLaunchCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public AppLaunchCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        try {
            // Format: account=>password[=>packageName]
            String pkgName = "org.scr888.scr888";
            String[] args = jsonStr.split("=>");
            // Example: "u1=>p1" splits into two fields and keeps the default package, while
            // "u1=>p1=>com.x.y" targets com.x.y.
            if (args[0] == null || args[1] == null) {
                return;
            }
            if (args.length > 2 && args[2] != null) {
                pkgName = args[2];
            }
            Context context = this.activity.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            // The installed list is scanned first, so getPackageInfo is only reached for a name
            // already present; a NameNotFoundException there leaves pkgInfo null and falls through
            // to the toast.
            List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
            List<String> pkgNames = new ArrayList<>();
            if (pkgInfos != null) {
                for (int i = 0; i < pkgInfos.size(); i++) {
                    pkgNames.add(pkgInfos.get(i).packageName);
                }
            }
            PackageInfo pkgInfo = null;
            if (pkgNames.contains(pkgName)) {
                try {
                    pkgInfo = pm.getPackageInfo(pkgName, 0);
                } catch (PackageManager.NameNotFoundException notFound) {
                    notFound.printStackTrace();
                }
            }
            if (pkgInfo != null) {
                Intent launchIntent = new Intent("android.intent.action.MAIN");
                // The activity class name is fixed, so the target package must contain exactly
                // that component.
                launchIntent.setComponent(new ComponentName(pkgName, "org.cocos2dx.lua.AppActivity"));
                launchIntent.setFlags(101);
                launchIntent.putExtra("account", args[0]);
                launchIntent.putExtra("password", args[1]);
                this.activity.startActivity(launchIntent);
                return;
            }
            Toast toast = Toast.makeText(this.activity.getApplicationContext(), AppUtils.getLocalizedString(this.activity.getApplicationContext(), "notInstalled"), Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            Log.e("", "callback: ", e);
        }
    }
}
