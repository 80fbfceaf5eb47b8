/*
 * Stand-in for the store's billing service (outside code; billing is not rebuilt). It knows no
 * product and takes no payment: only a test's own call adds a product (addProduct) or lets
 * purchases be paid (allowPayment); setAvailable(false) makes the service unreachable. Paid
 * purchases stay owned, under their tokens, until consumed. reset() forgets everything.
 * Purchases are handed on as JSON text {"productId", "purchaseToken"}.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class s {
    static boolean available = true;
    private static boolean paymentAllowed;
    private static int lastToken;
    private static final Set<String> products = new LinkedHashSet<>();
    /** Owned purchases: token to product id. */
    private static final Map<String, String> owned = new LinkedHashMap<>();

    public static synchronized void reset() {
        available = true;
        paymentAllowed = false;
        lastToken = 0;
        products.clear();
        owned.clear();
    }

    public static synchronized void addProduct(String sku) {
        products.add(sku);
    }

    public static synchronized void allowPayment(boolean allowed) {
        paymentAllowed = allowed;
    }

    public static synchronized void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    private final b_2 client;

    s(b_2 client) {
        this.client = client;
    }

    /**
     * Starts the purchase flow for sku. When it is paid, the purchase is owned and the flow's
     * result goes to the client's purchases-updated listener; otherwise the failure is returned.
     */
    public e_2 B(int apiVersion, String packageName, String sku, String skuType, Bundle extras) {
        String purchase;
        synchronized (s.class) {
            if (!products.contains(sku)) {
                return p.c;
            }
            if (!paymentAllowed) {
                return p.g;
            }
            // Tokens here are "token-1", "token-2" and so on, counting from reset(), whereas the
            // store issues opaque tokens.
            String token = "token-" + (++lastToken);
            owned.put(token, sku);
            purchase = json(sku, token);
        }
        final List<String> purchases = Collections.singletonList(purchase);
        client.b().post(() -> client.d.b.a.g(p.a, purchases));
        return p.a;
    }

    /** The details of those products the store knows. */
    public List<SkuDetails> C(int apiVersion, String packageName, String skuType, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (s.class) {
            for (String sku : skus) {
                if (products.contains(sku)) {
                    found.add(new SkuDetails(sku));
                }
            }
        }
        return found;
    }

    /** The owned (unconsumed) purchases. */
    public List<String> D(int apiVersion, String packageName, String skuType) {
        List<String> purchases = new ArrayList<>();
        synchronized (s.class) {
            for (Map.Entry<String, String> entry : owned.entrySet()) {
                purchases.add(json(entry.getValue(), entry.getKey()));
            }
        }
        return purchases;
    }

    /** Consumes the purchase of that token. */
    public e_2 E(int apiVersion, String packageName, String token) {
        synchronized (s.class) {
            return owned.remove(token) != null ? p.a : p.f;
        }
    }

    private static String json(String sku, String token) {
        return "{\"productId\":" + JSONObject.quote(sku) + ",\"purchaseToken\":" + JSONObject.quote(token) + "}";
    }
}
