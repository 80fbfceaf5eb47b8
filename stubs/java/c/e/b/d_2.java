/*
 * Stand-in for the LINE SDK's login result code (outside code): ordinal 0 success, 1 cancel,
 * every other one a failure.
 */
package c.e.b;

public enum d_2 {
    /**
     * Only three values here, whereas the LINE SDK's result code also has network, server and
     * authentication-agent errors.
     */
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
