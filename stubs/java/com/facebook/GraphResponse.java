/*
 * Stand-in for the Facebook SDK's Graph API response (outside code); the project reads nothing
 * from it.
 */
package com.facebook;

/**
 * Carries no JSON body or error, unlike the Facebook SDK's response.
 */
public class GraphResponse {
}
