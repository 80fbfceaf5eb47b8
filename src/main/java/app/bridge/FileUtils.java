/*
 * Static text-file helpers: writeFile replaces a file's content with one CRLF-terminated string,
 * readFile joins a file's lines, and ensureDir creates a directory tree when it is absent.
 */
package app.bridge;

import android.util.Log;

import app.text.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class FileUtils {
    public static void writeFile(String storagepath, String filename, String cont) {
        Log.d("★★★★★", "写入数据路径: " + storagepath);
        Log.d("★★★★★", "写入数据文件名: " + filename);
        Log.d("★★★★★", "写入数据内容: " + cont);
        // No separator is inserted, so storagepath must already end with one; "/sdcard/d/" and
        // "log" give /sdcard/d/log.txt.
        String fn = filename + ".txt";
        ensureDir(storagepath);
        try {
            File f = new File(storagepath + fn);
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strFilePath = StringHelper.concatStrings(storagepath, fn);
        String strContent = StringHelper.concatStrings(cont, "\r\n");
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Truncating first means the file holds only the new content plus CRLF; mode "rwd"
            // syncs content writes to the device.
            raf.setLength(0);
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception ex) {
            Log.e("TestFile", "Error on write File:" + ex);
        }
    }

    public static String readFile(String name) {
        try {
            // Line breaks are dropped, so "a\nb" reads back as "ab" and the CRLF added by
            // writeFile disappears; an IOException returns null instead of a string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(name)));
            StringBuilder buffer = new StringBuilder("");
            while (true) {
                String readLine = reader.readLine();
                String line = readLine;
                if (readLine == null) {
                    break;
                }
                buffer.append(line);
            }
            reader.close();
            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Failures are logged, not thrown, so callers cannot tell whether the directory now exists.
     */
    public static void ensureDir(String dirName) {
        try {
            File dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }
}
