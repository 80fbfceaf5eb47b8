/*
 * Stand-in for the billing library's owned-purchases query (outside code): asks the store's
 * service for the unconsumed purchases and tells the listener on the client's handler.
 */
package app.billing;

import java.util.List;
import java.util.concurrent.Callable;

public final class r implements Callable {
    public final b_2 a;
    public final String b;
    public final h c;

    public r(b_2 client, String skuType, h listener) {
        this.a = client;
        this.b = skuType;
        this.c = listener;
    }

    @Override
    public Object call() {
        final List<String> purchases = this.a.f.D(3, this.a.e.getPackageName(), this.b);
        this.a.b().post(() -> this.c.h(p.a, purchases));
        return null;
    }
}
