/*
 * Stand-in for the game's server (outside service; a game's server is not rebuilt). A small
 * HTTP/1.1 server on 127.0.0.1 (an ephemeral port) over a plain ServerSocket, so that header names
 * keep their case ("Content-Length", which FileFetcher.fetchLength looks for). It holds the files
 * of a folder (stubs/game) in `files` and answers from them:
 *   GET /config                the launcher's config: the version in version.json, the full game
 *                              zip's URL and name, the resource base (suffix) and userId
 *   GET /zip/game-<version>.zip  the files zipped, as the full game
 *   GET /game<userId>/<path>   one file, for the incremental update
 * Range requests are honoured (206). A run plays the server's part through the public fields:
 * `files` (put/remove entries to serve another version), `down` (every connection is closed
 * unanswered), `stallAfter` (a file or zip answer sends that many body bytes, then nothing until
 * it is set back to -1, then the connection closes), `requests` (each request's path, followed by
 * " " and its Range header when it has one).
 */
package gameserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class GameServer {
    /** Fixed entry time, so that the same files always zip to the same bytes (Range resumes). */
    private static final long ZIP_TIME = 1700000000000L;

    public final Map<String, byte[]> files = new ConcurrentSkipListMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile boolean down;
    public volatile long stallAfter = -1;
    public volatile String userId = "7";
    private final ServerSocket serverSocket;
    private volatile boolean stopped;

    public GameServer(File folder) throws IOException {
        load(folder, "");
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "game-server");
        accept.setDaemon(true);
        accept.start();
    }

    private void load(File dir, String prefix) throws IOException {
        File[] list = dir.listFiles();
        if (list == null) {
            throw new FileNotFoundException(dir.getAbsolutePath());
        }
        for (File f : list) {
            if (f.isDirectory()) {
                load(f, prefix + f.getName() + "/");
            } else {
                files.put(prefix + f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
    }

    public String base() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    public String configUrl() {
        return base() + "config";
    }

    public String version() {
        try {
            return new JSONObject(new String(files.get("version.json"), StandardCharsets.UTF_8)).getString("version");
        } catch (Exception e) {
            return "";
        }
    }

    public String zipName() {
        return "game-" + version() + ".zip";
    }

    public byte[] zip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : files.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                entry.setTime(ZIP_TIME);
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public void stop() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "game-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (stopped) {
                    return;
                }
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            if (down) {
                return;
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            if (line == null || line.split(" ").length < 2) {
                return;
            }
            String path = line.split(" ")[1];
            String range = null;
            for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                if (h.toLowerCase(Locale.ROOT).startsWith("range:")) {
                    range = h.substring(6).trim();
                }
            }
            requests.add(range == null ? path : path + " " + range);
            String gamePrefix = "/game" + userId + "/";
            byte[] body = null;
            boolean isFile = true;
            if (path.equals("/config")) {
                isFile = false;
                String base = base();
                body = new JSONObject().put("version", version()).put("zipUrl", base + "zip/" + zipName())
                        .put("zipName", zipName()).put("suffix", base).put("userId", userId)
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/zip/" + zipName())) {
                body = zip();
            } else if (path.startsWith(gamePrefix)) {
                body = files.get(path.substring(gamePrefix.length()));
            }
            OutputStream out = s.getOutputStream();
            if (body == null) {
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            int from = 0;
            int to = body.length - 1;
            String status = "200 OK";
            String extra = "";
            if (range != null && range.startsWith("bytes=")) {
                String[] ab = range.substring(6).split("-", -1);
                from = Math.min(Integer.parseInt(ab[0].trim()), body.length);
                if (ab.length > 1 && !ab[1].trim().isEmpty()) {
                    to = Math.min(Integer.parseInt(ab[1].trim()), body.length - 1);
                }
                status = "206 Partial Content";
                extra = "Content-Range: bytes " + from + "-" + to + "/" + body.length + "\r\n";
            }
            int length = Math.max(0, to - from + 1);
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\n" + extra
                    + "Content-Type: " + (isFile ? "application/octet-stream" : "application/json") + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            long stall = isFile ? stallAfter : -1;
            if (stall >= 0 && stall < length) {
                out.write(body, from, (int) stall);
                out.flush();
                while (stallAfter >= 0 && !stopped) {
                    Thread.sleep(20);
                }
                return;
            }
            out.write(body, from, length);
            out.flush();
        } catch (Exception ignored) {
        }
    }
}
