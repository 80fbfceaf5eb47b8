/*
 * Stand-in for the Kotlin runtime's null check (outside code): b(value, name) throws when the
 * value is null.
 */
package f.g.b;

public final class f_2 {
    private f_2() {
    }

    public static void b(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
