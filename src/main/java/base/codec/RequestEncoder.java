/*
 * Prepares text for a URL by XORing its UTF-8 bytes with a repeating key and Base64-encoding the
 * result.
 */
package base.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a report request for the URL. */
public class RequestEncoder {
    /**
     * The UTF-8 bytes of text, each XORed in turn with the key's bytes (the key repeats), as
     * URL-safe Base64 on one line. An empty key leaves the bytes as they are.
     */
    public static String encode(String text, String key) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // With a 3-byte key, text byte 4 is XORed with key byte 4 % 3 = 1. XOR is its own
                // inverse, so applying the same key to the decoded bytes restores the text.
                bytes[i] = (byte) (bytes[i] ^ keyBytes[i % keyBytes.length]);
            }
        }
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP drops line breaks. The '='
        // padding is still added, because NO_PADDING is not set.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
