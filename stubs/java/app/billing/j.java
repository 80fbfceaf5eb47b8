/*
 * Stand-in for the billing library's product details listener (outside code).
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j {
    void a(e_2 result, List<SkuDetails> skuDetailsList);
}
