/*
 * Runs a small HTTP server on the loopback address and rewrites video addresses to point at it.
 * Each connection is served on the shared thread pool. A finished file is sent from disk starting
 * at the requested offset. Otherwise the request goes upstream through OkHttp, and the bytes are
 * copied to the player and, for a whole-file answer, also to the partial file. Only a body read to
 * its announced length is renamed to the completed name, so getPath and serve use the disk only
 * for finished videos.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The video cache of the player and its preloader: a local HTTP proxy in front of the video servers. A video
 * read through {@link #getUrl(String)} is fetched from its server once and written to
 * {@link #getPartialFile(String)}; read to its end it becomes {@link #getCompletedFile(String)} and is served
 * from the disk from then on.
 */
public class CacheStorage {

    private static final String HOST = "127.0.0.1";

    private final File cacheDir;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Null when binding failed; getUrl then returns addresses unchanged and no server thread runs.
     */
    private ServerSocket serverSocket;

    public CacheStorage(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
        try {
            // Port 0 lets the system pick a free port, and 8 is the connection backlog; the accept
            // loop then occupies one pool thread.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(HOST));
            executor.execute(this::acceptConnections);
        } catch (IOException e) {
            serverSocket = null;
        }
    }

    /**
     * The address to read the video through the cache; the video's own address if the proxy did not start.
     */
    public String getUrl(String rawUrl) {
        if (serverSocket == null) {
            return rawUrl;
        }
        try {
            return "http://" + HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(rawUrl, "UTF-8");
        } catch (IOException e) {
            return rawUrl;
        }
    }

    /**
     * What the player should open: the cached file once complete, else the address through the cache.
     */
    public String getPath(String rawUrl) {
        File completed = getCompletedFile(rawUrl);
        return completed.exists() ? completed.getAbsolutePath() : getUrl(rawUrl);
    }

    public File getCompletedFile(String rawUrl) {
        return new File(cacheDir, keyOf(rawUrl));
    }

    public File getPartialFile(String rawUrl) {
        return new File(cacheDir, keyOf(rawUrl) + ".download");
    }

    private static String keyOf(String rawUrl) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(rawUrl.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %032x pads the name back to 32 hex digits; signum
            // 1 keeps the value non-negative.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Used when MD5 is unavailable; the hash may be negative, giving a name such as
            // -12345.
            return String.valueOf(rawUrl.hashCode());
        }
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                // Any accept failure, including a closed socket, ends the loop and frees its
                // thread.
                return;
            }
        }
    }

    private void serve(Socket socket) {
        // The socket is closed after one answer, so each connection carries exactly one request.
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            // The expected form is "GET /<encoded address> HTTP/1.1"; without a path, the
            // connection closes unanswered.
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            String range = null;
            String line;
            // Headers are read up to the blank line, and only Range is kept, matched ignoring
            // case; if several appear, the last one wins.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    range = line.substring(6).trim();
                }
            }
            String rawUrl = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            OutputStream out = client.getOutputStream();
            File completed = getCompletedFile(rawUrl);
            if (completed.exists()) {
                // A finished file honours only the start of the range; everything from that offset
                // to the end of the file is sent.
                serveFile(completed, offsetOf(range), out);
            } else {
                serveRemote(rawUrl, range, out);
            }
            out.flush();
        } catch (IOException ignored) {
            // the reader went away (a cancelled preload, a closed player)
        }
    }

    private static long offsetOf(String range) {
        if (range == null || !range.startsWith("bytes=")) {
            return 0;
        }
        // Example: in "bytes=500-999" the dash is at index 9, so the start is "500" and the offset
        // is 500; a header without "bytes=", or with a start that is not a number, gives 0.
        String start = range.substring(6, range.indexOf('-') > 6 ? range.indexOf('-') : range.length());
        try {
            return Long.parseLong(start.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean coversWhole(String contentRange) {
        if (contentRange == null || !contentRange.startsWith("bytes 0-") || contentRange.indexOf('/') < 0) {
            return false;
        }
        try {
            // Example: "bytes 0-999/1000" has end 999 and size 1000, so it covers the whole file;
            // "bytes 0-499/1000" does not, and a size of "*" fails to parse and gives false.
            long end = Long.parseLong(contentRange.substring(8, contentRange.indexOf('/')).trim());
            long size = Long.parseLong(contentRange.substring(contentRange.indexOf('/') + 1).trim());
            return end == size - 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        // An offset of 0 answers 200 with the whole file. Example: a 1000-byte file from offset
        // 400 sends Content-Length 600 and Content-Range bytes 400-999/1000.
        StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        head.append("Content-Length: ").append(length - offset).append("\r\n");
        if (offset > 0) {
            head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1).append('/').append(length).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        try (RandomAccessFile input = new RandomAccessFile(file, "r")) {
            input.seek(offset);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    private void serveRemote(String rawUrl, String range, OutputStream out) throws IOException {
        Request.Builder request = new Request.Builder().url(rawUrl);
        if (range != null) {
            request.header("Range", range);
        }
        try (Response response = httpClient.newCall(request.build()).execute()) {
            // Status and message are copied from the server, only these four headers pass through,
            // and the body follows as raw bytes.
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.code()).append(' ').append(response.message()).append("\r\n");
            for (String name : new String[]{"Content-Type", "Content-Length", "Content-Range", "Accept-Ranges"}) {
                String value = response.header(name);
                if (value != null) {
                    head.append(name).append(": ").append(value).append("\r\n");
                }
            }
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            // only a whole video read from its start is kept
            boolean keep = response.code() == 200
                    || (response.code() == 206 && coversWhole(response.header("Content-Range")));
            File partial = getPartialFile(rawUrl);
            long total = 0;
            // A null resource is allowed in try-with-resources and is simply not closed, so a
            // part-only answer streams through without a file. A new FileOutputStream truncates
            // any partial file left by an earlier read.
            try (InputStream input = body.byteStream();
                 OutputStream file = keep ? new FileOutputStream(partial) : null) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    if (file != null) {
                        file.write(buffer, 0, count);
                    }
                    total += count;
                    // A write failure here, such as the player closing, ends the copy with an
                    // IOException before the rename, leaving only the partial file.
                    out.write(buffer, 0, count);
                }
            }
            // contentLength is -1 when the server announced no length, and then reaching the end
            // of the body counts as complete. Example: 1000 bytes announced but 600 received keeps
            // the .download name. The result of the rename is not checked.
            if (keep && (body.contentLength() < 0 || total == body.contentLength())) {
                partial.renameTo(getCompletedFile(rawUrl));
            }
        }
    }
}
