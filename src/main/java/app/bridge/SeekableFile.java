package app.bridge;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class SeekableFile implements Serializable {
    public RandomAccessFile file;

    public SeekableFile(String path, long offset) throws IOException {
        // "rw" creates the file if it is absent, then the position is set to offset.
        this.file = new RandomAccessFile(path, "rw");
        this.file.seek(offset);
    }
}
