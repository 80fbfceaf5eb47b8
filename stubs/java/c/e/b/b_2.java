/*
 * Stand-in for the LINE SDK's login error data (outside code): a code and a message.
 */
package c.e.b;

public class b_2 {
    public final int a;
    public final String b;

    public b_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "code=" + a + ", message=" + b;
    }
}
