package app.bridge;

import com.melvalia.fortune888.WebAc2;

public class PayReportHandler extends PaymentLogger {

    public PayReportHandler(WebAc2 activity) {
        super(activity, "af_old_player_Pay");
    }

}
