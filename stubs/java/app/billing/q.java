/*
 * Stand-in for the billing library's product item of a details query (outside code).
 */
package app.billing;

public final class q {
    public final String a;

    public q(String sku) {
        this.a = sku;
    }
}
