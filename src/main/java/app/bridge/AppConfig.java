/*
 * Holds mutable static settings and session values shared across the app, including the server
 * address, version strings, language choices, login and session identifiers, and feature flags.
 * These are plain public statics with no synchronization, so readers see whatever value was last
 * assigned.
 */
package app.bridge;

public class AppConfig {
    public static String serverUrl = "http://server.example/app";
    public static String signKey = "YOUR_SIGN_KEY";

    public static String version = "1.0.0";
    public static String gameVersion = "11.10.0";
    public static String gameZipName = "";
    public static String platform = "1";

    public static String referrer = "";

    public static int mode = 0;

    public static String locale = "";

    public static String language = "en";// en,vn,ph,my,tw,kh

    /**
     * Checked by the Google Pay bridges, which only log when it is false.
     */
    public static Boolean googlePayReady = true;
    public static String gamePackage = "";
    public static Boolean enabled = true;

    public static String[] supportedLanguages = new String[]{"en", "vn", "ph", "my", "tw", "kh"};

    public static String gameBasePath = "/teSuBz/game/";

    public static String token = "";
    public static String userId = "";
    public static String sessionId = "";
    public static String gameZipUrl = "";
    /** The game's resource base URL, set by the launcher from its config. */
    public static String resourceBaseUrl = "";
    public static String errorMessage = "Android err";

    public static Boolean debugEnabled = false;

    public static int loginType = 1;

    public static String pendingTag = "";

    /**
     * Computed once when the class loads, by appending the name straight onto the publish
     * directory path with no separator added.
     */
    public static final String downloadZipDir = AppUtils.getPublishDirectory() + "DownLoadZIP";

}
