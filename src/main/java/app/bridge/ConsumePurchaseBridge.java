/*
 * Consumes a purchase when the script side calls in with a purchase token. It wraps the token in a
 * parameters object, submits it through the agent's billingClient, and reports results or failures
 * back to the agent.
 */
package app.bridge;

import android.util.Log;

import app.billing.b_2;
import app.billing.e_2;
import app.billing.f_2;
import app.billing.p;
import app.billing.t;
import app.billing.x;

import com.melvalia.fortune888.WebAc2;


import org.egret.runtime.launcherInterface.INativePlayer;

public class ConsumePurchaseBridge implements INativePlayer.INativeInterface {
    public final WebAc2 activity;

    public ConsumePurchaseBridge(WebAc2 activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String consumeBody) {
        Log.d(this.activity.tag, "callback: googlepay_CheckoutPurchase");
        if (AppConfig.googlePayReady) {
            GooglePayAgent agent = this.activity.googlePayAgent;
            try {
                // A null token becomes an exception that the catch below turns into an error
                // notification.
                if (consumeBody == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                f_2 params = new f_2();
                params.a = consumeBody;
                b_2 client = (b_2) agent.billingClient;
                e_2 result;
                // When a() is false, the fixed result p.j is sent to the agent's f with the token,
                // and nothing is submitted.
                if (!client.a()) {
                    result = p.j;
                    agent.f(result, params.a);
                } else if (client.e(new t(client, params, agent), 30000L, new x(agent, params), client.b()) == null) {
                    result = client.d();
                    agent.f(result, params.a);
                }
                Log.d("GooglePayAgent", "ConsumePurchase");
            } catch (Exception e) {
                e.printStackTrace();
                agent.notifyError("consume", e.toString());
            }
        }
    }
}
