package c.a.a.a;

import app.bridge.PurchaseCallback;

public final class z implements Runnable {
    public final j a;

    public z(j listener) {
        this.a = listener;
    }

    @Override
    public final void run() {
        j listener = this.a;
        // Always reports p.k with null as the second argument.
        e_2 result = p.k;
        ((PurchaseCallback) listener).a(result, null);
    }
}
