/*
 * Shrinks a photo. It decodes the source sampled toward 612 by 816, writes it as JPEG into the
 * app's cache directory under the same file name, and returns that file.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public String cacheDir;

    public ImageCompressor(Context context) {
        this.cacheDir = context.getCacheDir().getAbsolutePath();
    }

    public File compressImage(String path) throws IOException {
        File source = new File(path);
        // Sampled down to about 612 x 816 before it is compressed at quality 80.
        Bitmap bitmap = AppUtils.decodeSampledBitmap(source, 612, 816);
        // A file that cannot be decoded throws IOException, so no empty file is written.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The copy keeps the source's name, so compressing the same photo twice overwrites the
        // earlier copy.
        File target = new File(dir, source.getName());
        FileOutputStream fos = new FileOutputStream(target);
        try {
            bitmap.compress(compressFormat, 80, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return target;
    }
}
