/*
 * A PaymentLogger that records under the event name "af_new_player_first_Pay".
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class NewPlayerFirstPayLogger extends PaymentLogger {
    public NewPlayerFirstPayLogger(WebAc2 activity) {
        super(activity, "af_new_player_first_Pay");
    }
}
