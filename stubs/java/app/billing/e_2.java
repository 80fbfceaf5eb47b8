/*
 * Stand-in for the billing library's result (outside code): a response code (0 is OK) and a debug
 * message.
 */
package app.billing;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
