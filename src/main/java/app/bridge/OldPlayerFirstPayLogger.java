/*
 * A PaymentLogger that records under the event name "af_old_player_first_Pay".
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class OldPlayerFirstPayLogger extends PaymentLogger {
    public OldPlayerFirstPayLogger(WebAc2 activity) {
        super(activity, "af_old_player_first_Pay");
    }
}
