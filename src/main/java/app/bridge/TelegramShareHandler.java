/*
 * The text-share handler pointed at the org.telegram.messenger package instead of the default
 * target.
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class TelegramShareHandler extends TextShareHandler {
    public TelegramShareHandler(WebAc2 activity) {
        super(activity, "org.telegram.messenger");
    }
}
