package app.bridge;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class SeekableFile implements Serializable {
    public RandomAccessFile file;

    public SeekableFile(String str, long j) throws IOException {
        // "rw" creates the file if it is absent, then the position is set to offset j.
        RandomAccessFile randomAccessFile = new RandomAccessFile(str, "rw");
        this.file = randomAccessFile;
        randomAccessFile.seek(j);
    }
}
