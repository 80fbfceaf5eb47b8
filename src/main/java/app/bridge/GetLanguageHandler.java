/*
 * Reads the device's configured locale and passes its language display name, tagged
 * FeiFanLanguageBack, to WebAc2.nativeAndroid; the incoming string is ignored.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

import java.util.Locale;

import org.egret.runtime.launcherInterface.INativePlayer;

public class GetLanguageHandler implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    @Override
    public void callback(String s) {
        Locale systemLocale=activity.getResources().getConfiguration().locale;
        // getDisplayLanguage gives a localized full name, so an English locale on an English
        // device yields English rather than en.
        String language=systemLocale.getDisplayLanguage();
        WebAc2.nativeAndroid.a("FeiFanLanguageBack", language);
    }

    public GetLanguageHandler(WebAc2 activity) {
        this.activity = activity;
    }

}
