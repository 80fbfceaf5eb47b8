/*
 * Static helpers for an Android app: sampling and converting bitmaps, saving JPEGs to gallery or
 * cache folders, deleting file trees, formatting sizes, looking up language-suffixed string
 * resources and producing a device identifier. The identifier logic shares the static deviceId and
 * storageDir fields, reading an earlier value back from storageDir before falling through a chain
 * of sources. getGameCachePath and getPublishDirectory build on getAppPackageName, and several
 * path helpers take the application context from FacebookSdk, so that SDK must be initialised
 * before they run. The remaining methods stand alone and keep no state.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.text.StringHelper;

import com.facebook.FacebookSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.UUID;

public class AppUtils {
    //图片压缩
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        // Decoding happens in two passes: the first reads only the bounds, then a power-of-two
        // sample size is chosen and the second pass decodes the pixels.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //只加载尺寸和类型
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds true this pass allocates no pixels; it only fills
        // options.outWidth and options.outHeight.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        //设置图片类型
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        //解码尺寸
        int width = options.outHeight;
        int height = options.outWidth;
        //采样大小
        int inSampleSize = 1;
        //加载尺寸过大，需要采用压缩
        if (width > reqHeight || height > reqWidth) {
            // Example: outHeight 4000, outWidth 3000, reqHeight 1000, reqWidth 800 give halves
            // 2000 and 1500; the loop doubles to 2, then 1000>=1000 holds but 750<800 fails, so
            // inSampleSize ends at 2.
            int widthRadio = width / 2;
            int heightRadio = height / 2;
            while (widthRadio / inSampleSize >= reqHeight &&
                    heightRadio / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        // inJustDecodeBounds must be cleared before the second decode, or it would again return no
        // bitmap; RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Cached identifier shared across calls, empty until resolveDeviceId finds or creates one.
     */
    public static String deviceId = "";
    /**
     * Evaluated once at class load from the public Documents folder plus AppConfig.gameBasePath,
     * so the identifier file lives outside app-private storage.
     */
    public static String storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + AppConfig.gameBasePath;

    /**
     * Returns a stored id if the file under storageDir exists and reads non-empty. Otherwise it
     * tries, in order, the Android ID, the telephony device id, the SIM serial and finally a
     * random UUID, storing the first non-empty one with FileUtils.writeFile. If deviceId is
     * already set and no file exists, the cached value is returned unchanged.
     */
    public static String resolveDeviceId(Activity ac) {
        String uuidPath = StringHelper.appendTwoToString(new StringBuilder(), storageDir, "uuid.txt");
        boolean existsFlag = false;
        try {
            if (new File(uuidPath).exists()) {
                existsFlag = true;
            }
        }catch (Exception e){}
        if (existsFlag) {
            deviceId = FileUtils.readFile(storageDir + "uuid.txt");
            Log.d("fortune888", "getDeviceId: " + deviceId);
        }
        if (TextUtils.isEmpty(deviceId)) {
            FileUtils.ensureDir(storageDir);

            //try catch主要是匹配一些厂商修改的sdk，可能遗漏一些获取获取信息的方案没考虑到。
            try {
                //首先尝试用AndroidID从ContentProvider获取
                deviceId = Settings.System.getString(ac.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Any non-empty string is accepted as a valid id here.
                if (!TextUtils.isEmpty(deviceId)) {
                    //不是非法值
                    //写入sdcard
                    FileUtils.writeFile(storageDir, "uuid", deviceId);
                    Log.d("fortune888", "getDeviceId: " + deviceId);
                    return deviceId;
                }

                //尝试从硬件获取
                final TelephonyManager tm = (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId and getSimSerialNumber need phone-state permission and may throw
                // SecurityException, which lands in the catch below.
                deviceId = tm.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    FileUtils.writeFile(storageDir, "uuid", deviceId);
                    return deviceId;
                }

                deviceId = tm.getSimSerialNumber();
                if (!TextUtils.isEmpty(deviceId)) {
                    FileUtils.writeFile(storageDir, "uuid", deviceId);
                    return deviceId;
                }
                //都获取不到时使用uuid随机生成一个deviceId
                deviceId = UUID.randomUUID().toString();
                // A random UUID is never empty, so this branch always returns.
                if (!TextUtils.isEmpty(deviceId)) {
                    FileUtils.writeFile(storageDir, "uuid", deviceId);
                    return deviceId;
                }
            } catch (Exception e) {
                //提供异常做兼容
                deviceId = UUID.randomUUID().toString();
                // Any failure in the chain above, including a missing permission or a null
                // TelephonyManager, ends here with a fresh random id.
                FileUtils.writeFile(storageDir, "uuid", deviceId);
                return deviceId;
            }
        }
        return deviceId;
    }

    /**
     * On API 30 and above this returns, creating it if needed, a Media folder inside the
     * app-specific external files directory; below 30 it returns a winetalk folder at the external
     * storage root without creating it.
     */
    public static String getMediaDirectory(Context mContext) {
        String savePath;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 29) {
                savePath = mContext.getExternalFilesDir("") + File.separator + "Media" + File.separator;
            } else {
                savePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
            }
            File saveFile = new File(savePath);
            if (!saveFile.exists()) {
                saveFile.mkdirs();
            }
            return savePath + File.separator;
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir + "/winetalk/";
    }
    /**
     * 发布中的图片和视频保存目录
     */
    public static String getPublishDirectory() {
        String picDir;

        // Built from the internal files directory followed directly by the package name and
        // /publish/; the folder is not created here.
        picDir = FacebookSdk.getApplicationContext().getFilesDir() + getAppPackageName(FacebookSdk.getApplicationContext()) + "/publish/";
        return picDir;
    }

    /**
     * The folder the game is downloaded and unpacked into; clearing it makes the launcher fetch
     * the game again.
     */
    public static String getGameCachePath() {
        return getPublishDirectory();
    }

    /**
     * 将Bitmap转base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap returns null. With Base64.DEFAULT the output contains line breaks.
        String base64 = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 50 is lossy and drops alpha, so passing the result through
                // base64ToBitmap does not give back the same pixels.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                baos.flush();
                baos.close();
                byte[] bitmapByte = baos.toByteArray();
                base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so closing it again here does no
            // harm.
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * base64转为bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        String base64 = "";
        // Only a PNG data-URI prefix is stripped, and the text after its first occurrence is
        // decoded; other prefixes reach the decoder as they are. A null argument throws
        // NullPointerException.
        if (base64Data.indexOf("data:image/png;base64,") != -1) {
            String[] base64str = base64Data.split("data:image/png;base64,");
            base64 = base64str[1];
        } else {
            base64 = base64Data;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * 递归删除文件夹或文件
     *
     * @param dir
     */
    public static void deleteRecursively(File dir) {
        // Null or missing paths are ignored.
        if (dir == null) {
            return;
        }
        if (!dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            // A file that refuses deletion is retried up to ten more times, with a System.gc
            // request before each attempt.
            boolean c = dir.delete();
            int i = 0;
            while (!c && i < 10) {
                i++;
                System.gc();
                c = dir.delete();
            }
        }
        // For a plain file listFiles returns null, so the loop is skipped. Directories have their
        // children removed first because File.delete only removes empty directories, and the final
        // delete result is ignored.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                deleteRecursively(file);
            }
        }
        dir.delete();

    }

    public static String parentPathOf(String url) {
        url = url.substring(0, url.lastIndexOf('/') + 1);
        if (url.indexOf("://") != -1) {
            url = url.replaceFirst("://", "/");
        }
        if (url.indexOf(":") != -1) {
            url = url.replace(":", "#0A");
        }
        return url;
    }

    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static synchronized String getAppPackageName(Context context) {
        // Returns null if the package manager lookup throws.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 格式化文件大小
    public static String formatFileSize(long fileSize) {
        // Negative sizes are reported as 0B.
        if (fileSize < 0) {
            fileSize = 0;
        }
        // The thresholds are strict, so exactly 1024 stays 1024B while 1536 gives 1.50KB; the
        // pattern always prints two decimals.
        final DecimalFormat format = new DecimalFormat(".00");
        String fileSizeString = "";
        if ((float) fileSize > 1024 * 1024 * 1024) {
            fileSizeString = format.format((float) (fileSize / (float) (1024 * 1024 * 1024))) + "GB";
        } else if ((float) fileSize > 1024 * 1024) {
            fileSizeString = format.format((float) (fileSize / (float) (1024 * 1024))) + "MB";
        } else if ((float) fileSize > 1024) {
            fileSizeString = format.format((float) (fileSize / (float) 1024)) + "KB";
        } else {
            fileSizeString = fileSize + "B";
        }
        return fileSizeString;
    }

    /**
     * Looks up a string resource named key plus '_' plus AppConfig.language, for example
     * checkNet_en when the language is en. If no such resource exists, getIdentifier returns 0 and
     * getString throws Resources.NotFoundException.
     */
    public static String getLocalizedString(Context context, String key) {
        String str;
        StringBuilder target = StringHelper.concatTwo(key, "_");
        final int resId = context.getResources().getIdentifier(target.append(AppConfig.language).toString(), "string", context.getPackageName());
        Log.d("fortune888", "getString: " + resId);
        str = context.getString(resId);
        Log.d("fortune888", "getString str : " + str);
        return str;
    }

    /**
     * Uses the same naming rule as getLocalizedString but returns the id, which is 0 when the
     * resource is missing, instead of throwing.
     */
    public static int getStringResourceId(Context context, String key) {
        StringBuilder target = StringHelper.concatTwo(key, "_");
        final int resId = context.getResources().getIdentifier(target.append(AppConfig.language).toString(), "string", context.getPackageName());
        return resId;
    }

    //图片保存到本地相册
    public static boolean saveBitmapToGallery(Context ctx, Bitmap bitmap) {
        String savePath;
        // API 29 and above writes to the app-specific Pictures folder, and older versions write to
        // DCIM at the storage root; mkdir creates only the last folder level.
        if (Build.VERSION.SDK_INT >= 29) {
            savePath = FacebookSdk.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "";
        } else {
            savePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM";
        }
        File path = new File(savePath);
        if (!path.exists()) {
            path.mkdir();
        }
        // Millisecond timestamps name the file, so two saves in the same millisecond overwrite
        // each other.
        String filename = System.currentTimeMillis() + ".jpg";
        File mediaFile = new File(path, filename);
        boolean result;
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            // The return value reports only the compress result. The media-store insert and the
            // broadcast do not affect it.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // insertImage copies the file into the MediaStore and can throw FileNotFoundException,
            // an IOException, which makes the method return false even though the JPEG is already
            // written.
            MediaStore.Images.Media.insertImage(ctx.getContentResolver(), mediaFile.getAbsolutePath(), filename, null);
            // 最后通知图库更新
            Uri uri = Uri.fromFile(mediaFile);
            ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (result) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean saveActivityImage(int index, Bitmap bitmap) {
        // Images go to a fixed relative path under the external cache directory, and mkdirs
        // creates every missing level.
        String savePath = FacebookSdk.getApplicationContext().getExternalCacheDir() + "/http/egret/game/static_actimg/";
        File path = new File(savePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The name depends only on index, so saving the same index again replaces the earlier
        // image.
        String filename = "Activity" + index + ".jpg";
        File mediaFile = new File(path, filename);
        boolean result = false;
        try {
            FileOutputStream fos = new FileOutputStream(mediaFile);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (result) {
            return true;
        } else {
            return false;
        }
    }
}
