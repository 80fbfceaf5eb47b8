/*
 * Stand-in for the billing library's owned-purchases listener (outside code). Each purchase is
 * the store's JSON text {"productId", "purchaseToken"}.
 */
package app.billing;

import java.util.List;

public interface h {
    void h(e_2 result, List purchases);
}
