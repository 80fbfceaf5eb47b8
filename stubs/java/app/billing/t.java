/*
 * Stand-in for the billing library's consume call (outside code): consumes params.a at the
 * store's service and tells the consume listener on the client's handler.
 */
package app.billing;

import java.util.concurrent.Callable;

public final class t implements Callable {
    public final b_2 a;
    public final f_2 b;
    public final g_2 c;

    public t(b_2 client, f_2 params, g_2 listener) {
        this.a = client;
        this.b = params;
        this.c = listener;
    }

    @Override
    public Object call() {
        final e_2 result = this.a.f.E(3, this.a.e.getPackageName(), this.b.a);
        this.a.b().post(() -> this.c.f(result, this.b.a));
        return null;
    }
}
