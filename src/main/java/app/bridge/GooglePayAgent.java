/*
 * Drives in-app billing for the page. init creates a b_2 client with the activity and this object
 * and passes this to its g. a receives the setup result, launchPurchase starts a flow, g and h
 * turn purchase lists into answers, and f handles consumption.
 */
package app.bridge;

import android.content.Context;
import android.util.Log;

import app.billing.b_2;
import app.billing.e_2;
import app.billing.g_2;
import app.billing.h;
import app.billing.i;
import app.billing.n;
import app.billing.p;
import app.billing.r;
import app.billing.u;
import app.billing.w;
import app.billing.y;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.fortune888.WebAc2;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Google Play billing for the page. Answers follow "Back" + the page's call: each purchase goes
 * to "Backgooglepay_PayCheckout" as {token, productId, orderInfo}, a consumed token to
 * "Backgooglepay_CheckoutPurchase" (the token itself), and every failure to "Backgooglepay_error"
 * as {step, message}, step being init, query, sku, purchase or consume.
 */
public class GooglePayAgent implements g_2, h, i, n {
    /**
     * Set only after a successful setup; nothing in this class reads it.
     */
    public boolean setupDone;
    /**
     * Held as Object and cast to b_2 at each use. It is null until init runs, so a, launchPurchase
     * and disconnect depend on init having run first.
     */
    public Object billingClient;
    private WebAc2 activity;

    public void init(WebAc2 webAc2) {
        this.activity = webAc2;
        b_2 client = new b_2(webAc2, this);
        this.billingClient = client;
        client.g(this);
    }

    // Setup finished: owned purchases are queried, so that unconsumed ones reach the page again.
    @Override
    public void a(e_2 result) {
        // A nonzero result.a sends result.b to the page as the error for step init.
        if (result.a != 0) {
            notifyError("init", result.b);
            return;
        }
        this.setupDone = true;
        b_2 client = (b_2) this.billingClient;
        // When e returns null, h gets client.d() and a null list, so only an error result can
        // reach the page.
        if ((Future) client.e(new r(client, "inapp", this), 30000L, new y(this), client.b()) == null) {
            h(client.d(), null);
        }
    }

    // The purchase flow's result arrives at g; a flow that doesn't start reports through w.
    public void launchPurchase(SkuDetails skuDetails) {
        Log.d("GooglePayAgent", "launchPurchase: " + skuDetails.a());
        try {
            b_2 client = (b_2) this.billingClient;
            e_2 result;
            if (!client.a()) {
                result = p.j;
            } else {
                Future future = client.e(new u(client, skuDetails, "inapp"), 5000L, null, client.b());
                // future.get waits up to 5000 ms on the caller's thread. A timeout or interruption
                // throws into the catch and is reported as step purchase.
                result = future == null ? client.d() : (e_2) future.get(5000L, TimeUnit.MILLISECONDS);
            }
            if (result.a != 0) {
                client.b().post(new w(client, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError("purchase", e.toString());
        }
    }

    @Override
    public void g(e_2 result, List purchases) {
        handOn("purchase", result, purchases);
    }

    @Override
    public void h(e_2 result, List purchases) {
        handOn("query", result, purchases);
    }

    private void handOn(String step, e_2 result, List purchases) {
        if (result.a != 0) {
            notifyError(step, result.b);
            return;
        }
        if (purchases == null) {
            return;
        }
        // Each element is read as a JSON string. A broken entry reports an error and the loop goes
        // on, so a list of three with one broken entry still sends two answers.
        for (Object purchase : purchases) {
            try {
                JSONObject data = new JSONObject((String) purchase);
                String productId = data.getString("productId");
                JSONObject answer = new JSONObject();
                answer.put("token", data.getString("purchaseToken"));
                answer.put("productId", productId);
                // orderInfo is whatever is stored under the product id in the private "orderData"
                // preferences, or an empty string if nothing is.
                answer.put("orderInfo", this.activity.getSharedPreferences("orderData", Context.MODE_PRIVATE).getString(productId, ""));
                WebAc2.nativeAndroid.a("Backgooglepay_PayCheckout", answer.toString());
            } catch (Exception e) {
                notifyError(step, e.toString());
            }
        }
    }

    @Override
    public void f(e_2 result, String token) {
        if (result.a != 0) {
            notifyError("consume", result.b);
            return;
        }
        Log.d("GooglePayAgent", "consumed: " + token);
        WebAc2.nativeAndroid.a("Backgooglepay_CheckoutPurchase", token);
    }

    /**
     * The answer is built with JSONObject, so the message text is escaped. A JSON failure is only
     * printed.
     */
    public void notifyError(String step, String message) {
        Log.e("GooglePayAgent", step + ": " + message);
        try {
            JSONObject error = new JSONObject();
            error.put("step", step);
            error.put("message", message);
            WebAc2.nativeAndroid.a("Backgooglepay_error", error.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        ((b_2) this.billingClient).c();
    }
}
