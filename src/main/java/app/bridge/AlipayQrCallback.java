package app.bridge;

import android.content.Intent;
import android.net.Uri;

import com.melvalia.fortune888.WebAc2;

import org.egret.runtime.launcherInterface.INativePlayer;

public class AlipayQrCallback implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public AlipayQrCallback(WebAc2 webAc2) {
        this.activity = webAc2;
    }

    @Override
    public void callback(String jsonStr) {
        // startActivity throws ActivityNotFoundException when no installed app handles the scheme,
        // which sends control to the catch block; an exception from the fallback call there
        // propagates to the caller.
        try {
            // Open Alipay's QR scanner; fall back to the mobile web page when the app can't handle it
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("alipayqr://")));
        } catch (Exception unused) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://ds.alipay.com/?from=mobileweb"));
            this.activity.startActivity(intent);
        }
    }
}
