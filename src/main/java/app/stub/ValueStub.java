/*
 * Returns 0 for any argument, including null, without reading it.
 */
package app.stub;

public class ValueStub {
    public static int zero(Object object) {
        return 0;
    }
}
