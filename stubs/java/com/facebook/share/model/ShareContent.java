/*
 * Stand-in for the Facebook SDK's share content base (outside code).
 */
package com.facebook.share.model;

/**
 * Holds no URL, hashtag or ref, unlike the SDK's base.
 */
public abstract class ShareContent {
}
