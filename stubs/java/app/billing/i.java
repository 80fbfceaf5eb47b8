/*
 * Stand-in for the billing library's purchases-updated listener (outside code): the end of a
 * purchase flow. Each purchase is the store's JSON text {"productId", "purchaseToken"}; the list
 * is null on failure.
 */
package app.billing;

import java.util.List;

public interface i {
    void g(e_2 result, List purchases);
}
