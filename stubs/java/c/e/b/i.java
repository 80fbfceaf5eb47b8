/*
 * Stand-in for the LINE SDK's login scope (outside code); b is the profile scope.
 */
package c.e.b;

public final class i {
    public static final i b = new i("profile");

    public final String a;

    private i(String code) {
        this.a = code;
    }
}
