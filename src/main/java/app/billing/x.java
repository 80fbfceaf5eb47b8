/*
 * Runnable that defers a call on the stored listener until run, then casts it to GooglePayAgent,
 * which throws ClassCastException for any other g_2 implementation.
 */
package app.billing;

import app.bridge.GooglePayAgent;

public final class x implements Runnable {
    public final g_2 a;
    public final f_2 b;

    public x(g_2 listener, f_2 params) {
        this.a = listener;
        this.b = params;
    }

    @Override
    public final void run() {
        g_2 listener = this.a;
        f_2 params = this.b;
        // Always reports p.k with params.a, whatever result came before.
        e_2 result = p.k;
        ((GooglePayAgent) listener).f(result, params.a);
    }
}
