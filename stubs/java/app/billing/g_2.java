/*
 * Stand-in for the billing library's consume listener (outside code).
 */
package app.billing;

public interface g_2 {
    void f(e_2 result, String token);
}
