/*
 * Runnable that reports the fixed result p.k and a shared purchases value to the stored listener,
 * which must be a GooglePayAgent for the cast to succeed.
 */
package app.billing;

import app.bridge.GooglePayAgent;

public final class y implements Runnable {
    public final h a;

    public y(h listener) {
        this.a = listener;
    }

    @Override
    public final void run() {
        h listener = this.a;
        e_2 result = p.k;
        c.d.a.d.f.f.k purchases = c.d.a.d.f.f.l.c_4;
        ((GooglePayAgent) listener).h(result, purchases);
    }
}
