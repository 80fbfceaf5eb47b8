/*
 * Stand-in for the billing library's purchase-update link (outside code): the receiver b holds
 * the purchases-updated listener a, which the store's service tells when a purchase flow ends.
 */
package app.billing;

public final class o {
    public static final class a {
        public final i a;

        a(i listener) {
            this.a = listener;
        }
    }

    public final a b;

    o(i listener) {
        this.b = new a(listener);
    }
}
