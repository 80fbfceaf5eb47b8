/*
 * Does its third-party setup in the Application's onCreate, so it finishes before any activity,
 * service or receiver of the package is created. Nothing is stored on the instance. The
 * attribution callbacks only produce debug log lines under the tag LOG_TAG.
 */
package com.melvalia.fortune888;

import android.app.Application;
import android.util.Log;

import app.text.StringHelper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import java.util.Map;

/**
 * Runs once per process before any activity. It initializes the Facebook SDK first, then sets up
 * the Zalo SDK and AppsFlyer attribution, whose callbacks only log.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // Completes the base Application setup before any SDK is handed this context.
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
        ZaloSDKApplication.wrap(this);
        // The listener must exist before init, because init is where it is registered; AppsFlyer
        // later calls back into it.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Writes one log line per key, in the map's iteration order; an empty map logs
                // nothing.
                for (String attrName : conversionData.keySet())
                    Log.d("LOG_TAG", StringHelper.concatThree("attribute: " , attrName , " = ")
                            .append(conversionData.get(attrName))
                            .toString());
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", StringHelper.concatThree("attribute: " , attrName , " = " )
                            .append(attributionData.get(attrName))
                            .toString());
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };

        // start is called only after init, so the key and listener are already registered when
        // tracking begins.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this.getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
    }
}
