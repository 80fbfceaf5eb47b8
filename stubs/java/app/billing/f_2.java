/*
 * Stand-in for the billing library's consume params (outside code): a is the purchase token.
 */
package app.billing;

public final class f_2 {
    public String a;
}
