/*
 * Stand-in for the Facebook SDK's shared photo (outside code): keeps the bitmap it is given.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    /**
     * Only a bitmap here; the SDK's photo also carries an image URL and caption.
     */
    public final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap);
        }
    }
}
