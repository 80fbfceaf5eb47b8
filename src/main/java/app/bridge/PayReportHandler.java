package app.bridge;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.melvalia.fortune888.WebAc2;

import java.util.HashMap;

import org.egret.runtime.launcherInterface.INativePlayer;

public class PayReportHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String amountStr) {
        double payAmount=0;
        if(amountStr !="" && !amountStr.trim().equals("")){
            payAmount=Double.parseDouble(amountStr.trim());
        }
        HashMap<String, Object> attributes=new HashMap<String, Object>();
        attributes.put("af_currency","USD");
        attributes.put("af_revenue",payAmount);
        AppsFlyerLib.getInstance().logEvent(activity.getApplicationContext(),"af_old_player_Pay", attributes);
        if(AppConfig.googlePayReady) {
            Bundle bundle = new Bundle();
            bundle.putDouble("price", payAmount);
            activity.firebaseAnalytics.logEvent("af_old_player_Pay", bundle);
        }
    }

    public PayReportHandler(WebAc2 activity) {
        this.activity = activity;
    }

}
