package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class PurchaseLogger extends PaymentLogger {
    public PurchaseLogger(WebAc2 activity) {
        super(activity, "af_old_player_first_Pay");
    }
}
