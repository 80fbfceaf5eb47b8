/*
 * Stand-in for the billing library's product details (outside code): the store's billing
 * service stand-in (app.billing.s) makes one for each product a test added.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String productId;

    /**
     * Takes the bare product id here, not the store's JSON text.
     */
    public SkuDetails(String productId) {
        this.productId = productId;
    }

    /** The product id. */
    public String a() {
        return productId;
    }
}
