/*
 * Copies one HTTP segment on its own thread and reports each step to progressHandler as a Bundle
 * holding "done" (false), "lsize" (the offset) and "msize" (the end). cancelled is set from
 * outside; it stops the copy and suppresses the error message. Any exception sends the localized
 * "unNet" text under "Err" to errorHandler.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.facebook.FacebookSdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one segment [start, end) of a file into path. offset is the next byte to fetch, so
 * FileFetcher can save it as the resume point; an end of 0 means the length is unknown.
 */
public class DownloadWorker extends Thread {
    public String url;
    public String path;
    public long offset;
    /**
     * Exclusive end of the segment. A value of 0 or less sends no Range header and reads to the
     * end of the stream.
     */
    public long totalSize;
    public int index;
    public boolean finished = false;
    public boolean cancelled = false;
    public Handler progressHandler;
    public Handler errorHandler;
    public String tag = "DownloadWorker";

    public DownloadWorker(String url, String path, long start, long end, int index, Handler progressHandler, Handler errorHandler) {
        this.url = url;
        this.path = path;
        this.offset = start;
        this.totalSize = end;
        this.index = index;
        this.progressHandler = progressHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        try {
            // Where the segment stands, also when an earlier run already fetched all of it.
            sendProgress();
            // A request is made only when the end is unknown or bytes remain. For example, offset
            // 1000 and end 1000 go straight to finished.
            if (this.totalSize <= 0 || this.offset < this.totalSize) {
                HttpURLConnection con = (HttpURLConnection) new URL(this.url).openConnection();
                con.setRequestProperty("User-Agent", "NetFox");
                con.setConnectTimeout(10000);
                con.setReadTimeout(10000);
                if (this.totalSize > 0) {
                    // HTTP ranges are inclusive, so the segment [1000, 2000) asks for
                    // bytes=1000-1999.
                    con.setRequestProperty("Range", "bytes=" + this.offset + "-" + (this.totalSize - 1));
                }
                InputStream in = con.getInputStream();
                SeekableFile out = new SeekableFile(this.path, this.offset);
                byte[] buffer = new byte[8192];
                int read;
                try {
                    // Each read of up to 8192 bytes is written, added to offset and reported
                    // before the next read. The loop stops at end of stream, on a cancel, or once
                    // offset reaches a known end.
                    while (!this.cancelled && (read = in.read(buffer)) != -1) {
                        if (this.cancelled) {
                            break;
                        }
                        out.file.write(buffer, 0, read);
                        this.offset += read;
                        sendProgress();
                        if (this.totalSize > 0 && this.offset >= this.totalSize) {
                            break;
                        }
                    }
                } finally {
                    // Closes the file, the stream and the connection whether the copy ended
                    // normally, by a cancel or by an exception.
                    out.file.close();
                    in.close();
                    con.disconnect();
                }
                // A stream that ends early turns into an error, for example at 1500 of 2000 bytes.
                // It then reaches errorHandler and finished stays false.
                if (!this.cancelled && this.totalSize > 0 && this.offset < this.totalSize) {
                    throw new IOException("Connection closed at " + this.offset + " of " + this.totalSize);
                }
            }
            this.finished = true;
        } catch (Exception e) {
            Log.d(this.tag, "download error: " + e);
            Handler handler = this.errorHandler;
            // No message is sent after a cancel, so stopping a worker shows no network error.
            if (handler != null && !this.cancelled) {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("Err", AppUtils.getLocalizedString(FacebookSdk.getApplicationContext(), "unNet"));
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }
    }

    private void sendProgress() {
        Handler handler = this.progressHandler;
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putBoolean("done", false);
        data.putLong("lsize", this.offset);
        data.putLong("msize", this.totalSize);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
