/*
 * Stand-in for the Facebook SDK's error type (outside code).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
