/*
 * Holds the URL, target directory and file name of one download; the int argument is ignored.
 */
package app.bridge;

public class DownloadInfo {
    public String dir;
    public String fileName;
    public String url;

    public DownloadInfo(String url, String dir, String fileName, int i) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }
}
