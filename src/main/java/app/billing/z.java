/*
 * Runnable that reports the fixed result p.k with null to the stored listener, which must be a
 * SkuDetailsCallback.
 */
package app.billing;

import app.bridge.SkuDetailsCallback;

public final class z implements Runnable {
    public final j a;

    public z(j listener) {
        this.a = listener;
    }

    @Override
    public final void run() {
        j listener = this.a;
        e_2 result = p.k;
        ((SkuDetailsCallback) listener).a(result, null);
    }
}
