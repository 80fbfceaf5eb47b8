/*
 * Stand-in for the billing library's product details query (outside code): asks the store's
 * service for the items and tells the listener on the client's handler.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class v implements Callable {
    public final b_2 a;
    public final String b;
    public final List<q> c;
    public final j d;

    public v(b_2 client, String skuType, List<q> items, j listener) {
        this.a = client;
        this.b = skuType;
        this.c = items;
        this.d = listener;
    }

    @Override
    public Object call() {
        List<String> skus = new ArrayList<>();
        for (q item : this.c) {
            skus.add(item.a);
        }
        final List<SkuDetails> found = this.a.f.C(3, this.a.e.getPackageName(), this.b, skus);
        this.a.b().post(() -> this.d.a(p.a, found));
        return null;
    }
}
