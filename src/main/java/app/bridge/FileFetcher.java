/*
 * Downloads a URL into dir/fileName through DownloadWorker threads, one per segment, and keeps a
 * dir/fileName.sizeinfo file so a later instance can resume. The constructor either loads segment
 * bounds from that file or prepares one zeroed segment. run() then asks the server for the length
 * when nothing was loaded, starts a worker per segment, and every 500 ms rewrites the sizeinfo
 * file from the workers' offset and totalSize until all of them report finished. Completion goes
 * to progressHandler as a Bundle holding "done"; any exception goes to errorHandler as a localized
 * "Err" string.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.text.StringHelper;

import com.facebook.FacebookSdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileFetcher extends Thread {
    /**
     * Remote size from fetchLength, including its -1 and -2 results; it is only set when no saved
     * bounds were loaded.
     */
    public long fileLength;
    /**
     * End offset per segment, index-aligned with starts and workers.
     */
    public long[] ends;
    /**
     * Checked by the monitoring loop in run(); nothing in this class sets it, so that loop ends
     * through its all-workers-finished break unless another thread sets it.
     */
    public boolean finished = false;
    public DataOutputStream outputStream;
    public Handler progressHandler = null;
    public Handler errorHandler = null;
    public String tag = "FileFetch";
    public DownloadInfo info = null;
    /**
     * Set true at the start of run() and sent as the "done" value; nothing in this class clears
     * it.
     */
    public boolean running = true;
    public File sizeInfoFile;
    public long[] starts;
    /**
     * Stays true unless saved bounds load completely; it decides whether run() queries the server
     * for the length.
     */
    public boolean needsSizeInfo = true;
    public DownloadWorker[] workers;

    public FileFetcher(DownloadInfo downloadInfo, Handler progressHandler, Handler errorHandler) {
        this.progressHandler = progressHandler;
        this.errorHandler = errorHandler;
        this.info = downloadInfo;
        // Segment offsets saved by an earlier run let the download resume
        File file = new File(StringHelper.appendTwoToString(
                new StringBuilder().append(downloadInfo.dir).append(File.separator), downloadInfo.fileName, ".sizeinfo"));
        this.sizeInfoFile = file;
        if (file.exists()) {
            try {
                DataInputStream input = new DataInputStream(new FileInputStream(this.sizeInfoFile));
                int count = input.readInt();
                // Each segment is stored as two longs after the leading count
                if (count < 0 || count > (this.sizeInfoFile.length() - 4) / 16) {
                    input.close();
                    throw new IOException("Invalid segment count: " + count);
                }
                this.starts = new long[count];
                this.ends = new long[this.starts.length];
                for (int i = 0; i < this.starts.length; i++) {
                    this.starts[i] = input.readLong();
                    this.ends[i] = input.readLong();
                }
                input.close();
                this.needsSizeInfo = false;
            } catch (IOException unused) {
                Log.d(this.tag, "读取保存的下载信息错误， I/O错误!");
            } catch (Exception unused) {
                Log.d(this.tag, "读取保存的下载信息错误， 异常!");
            }
        }
        // No saved offsets, or unreadable ones: one segment, sized by run()
        if (this.needsSizeInfo) {
            this.starts = new long[1];
            this.ends = new long[1];
        }
    }

    /** Returns the remote file size, -1 if unknown, -2 on an HTTP error status. */
    public long fetchLength() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.info.url).openConnection();
            connection.setRequestProperty("User-Agent", "NetFox");
            int responseCode = connection.getResponseCode();
            if (responseCode >= 400) {
                logErrorCode(responseCode);
                return -2;
            }
            // Keys are scanned from index 1 until getHeaderFieldKey returns null, since index 0 is
            // the status line, which carries no key.
            for (int i = 1; ; i++) {
                String key = connection.getHeaderFieldKey(i);
                if (key == null) {
                    return -1;
                }
                if (key.equals("Content-Length")) {
                    // A value that is not numeric or exceeds int range throws
                    // NumberFormatException, which the generic catch turns into -1.
                    return (long) Integer.parseInt(connection.getHeaderField(key));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on every path, including the early -2 and -1 returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void run() {
        this.running = true;
        try {
            if (this.needsSizeInfo) {
                this.fileLength = fetchLength();
                // On -1 or -2 only a message is printed; starts and ends keep their zero values
                // and workers are still created with them.
                if (this.fileLength == -1) {
                    System.err.println("File Length is not known!");
                } else if (this.fileLength == -2) {
                    System.err.println("File is not access!");
                } else {
                    // Split the file into equal segments, one per worker
                    for (int i = 0; i < this.starts.length; i++) {
                        // With the constructor's single segment this gives start 0 and end
                        // fileLength; with n segments, e.g. 1000 bytes over 3, the step is 333,
                        // starts are 0, 333, 666 and ends 333, 666, 1000, so the last segment
                        // takes the remainder.
                        this.starts[i] = ((long) i) * (this.fileLength / ((long) this.starts.length));
                    }
                    for (int i = 0; i < this.ends.length - 1; i++) {
                        this.ends[i] = this.starts[i + 1];
                    }
                    this.ends[this.ends.length - 1] = this.fileLength;
                }
            }
            // All workers receive the same target path and differ only in start, end and index.
            this.workers = new DownloadWorker[this.starts.length];
            for (int i = 0; i < this.starts.length; i++) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.info.dir);
                sb.append(File.separator);
                sb.append(this.info.fileName);
                this.workers[i] = new DownloadWorker(this.info.url, sb.toString(), this.starts[i], this.ends[i], i, this.progressHandler, this.errorHandler);
                this.workers[i].start();
            }
            // The sizeinfo file is rewritten before each 500 ms wait, so it lags the workers'
            // positions by at most one interval.
            while (!this.finished) {
                saveProgress();
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean allDone = true;
                for (int i = 0; i < this.starts.length; i++) {
                    if (!this.workers[i].finished) {
                        allDone = false;
                    }
                }
                if (allDone) {
                    break;
                }
            }
            // The message carries only the "done" boolean taken from running.
            Message message = new Message();
            Bundle data = new Bundle();
            data.putBoolean("done", this.running);
            message.setData(data);
            if (this.progressHandler != null) {
                this.progressHandler.sendMessage(message);
            }
        } catch (Exception e) {
            Message errorMessage = new Message();
            Bundle errorData = new Bundle();
            // The text comes from the localized "unNet" string, looked up through FacebookSdk's
            // application context.
            errorData.putString("Err", AppUtils.getLocalizedString(FacebookSdk.getApplicationContext(), "unNet"));
            errorMessage.setData(errorData);
            if (this.errorHandler != null) {
                this.errorHandler.sendMessage(errorMessage);
            }
            e.printStackTrace();
        }
    }

    public final void logErrorCode(int code) {
        Log.e(this.tag, "Error Code : " + code);
    }

    /**
     * Truncates and rewrites the sizeinfo file in the layout the constructor reads: an int count,
     * then two longs per worker taken from its offset and totalSize. It reads this.workers, so it
     * must only run after run() has created them; I/O errors are printed and ignored.
     */
    public final void saveProgress() {
        try {
            this.outputStream = new DataOutputStream(new FileOutputStream(this.sizeInfoFile));
            this.outputStream.writeInt(this.starts.length);
            for (int i = 0; i < this.starts.length; i++) {
                this.outputStream.writeLong(this.workers[i].offset);
                this.outputStream.writeLong(this.workers[i].totalSize);
            }
            this.outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
