/*
 * Runnable that hands the stored result, with null as the second argument, to the GooglePayAgent
 * reached through d.b.a.
 */
package app.billing;

import app.bridge.GooglePayAgent;

public final class w implements Runnable {
    public final b_2 a;
    public final e_2 b;

    public w(b_2 client, e_2 result) {
        this.a = client;
        this.b = result;
    }

    @Override
    public final void run() {
        ((GooglePayAgent) this.a.d.b.a).g(this.b, null);
    }
}
