/*
 * Handles the answer to a product-details query made for one product id. If the answer succeeded
 * and lists that product, GooglePayAgent launches its purchase. Otherwise the agent reports an
 * error at the "sku" step.
 */
package app.bridge;

import app.billing.e_2;
import app.billing.j;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuDetailsCallback implements j {
    public final GooglePayAgent agent;
    public final String productId;

    public SkuDetailsCallback(GooglePayAgent googlePayAgent, String productId) {
        this.agent = googlePayAgent;
        this.productId = productId;
    }

    @Override
    public void a(e_2 result, List<SkuDetails> skuDetailsList) {
        if (result.a == 0 && skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                // The first entry whose a() equals the requested id wins, and the return keeps the
                // error call below from running.
                if (this.productId.equals(details.a())) {
                    this.agent.launchPurchase(details);
                    return;
                }
            }
        }
        // When result.a is non-zero, the error text is result.b. When it is 0 but the list was
        // null or nothing matched, the text names the id, for example "Unknown product: gold".
        this.agent.notifyError("sku", result.a != 0 ? result.b : "Unknown product: " + this.productId);
    }
}
