/*
 * Stand-in for the billing library's result constants (outside code).
 */
package app.billing;

public final class p {
    public static final e_2 a = new e_2(0, "OK");
    public static final e_2 b = new e_2(3, "Billing service unavailable on device.");
    public static final e_2 c = new e_2(4, "Item is not available for purchase.");
    public static final e_2 e = new e_2(5, "Invalid arguments.");
    public static final e_2 f = new e_2(8, "Item is not owned by the user.");
    public static final e_2 g = new e_2(6, "Payment declined.");
    public static final e_2 j = new e_2(-1, "Client is not ready.");
    public static final e_2 k = new e_2(-3, "Timeout communicating with service.");
    public static final e_2 l = new e_2(2, "Service unavailable.");

    private p() {
    }
}
