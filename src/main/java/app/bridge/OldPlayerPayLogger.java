/*
 * A PaymentLogger that records under the event name "af_old_player_Pay".
 */
package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class OldPlayerPayLogger extends PaymentLogger {

    public OldPlayerPayLogger(WebAc2 activity) {
        super(activity, "af_old_player_Pay");
    }

}
