/*
 * Stand-in for the billing library's setup listener (outside code): told once the connection to
 * the store's billing service is made, or why it failed.
 */
package app.billing;

public interface n {
    void a(e_2 result);
}
