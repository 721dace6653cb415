/*
 * Serves a ten-byte body as a 206 answer from a local HttpServer. An OkHttp client fetches it
 * through the URL from CacheStorage.getUrl with a Range header starting at 0. The test checks the
 * body received, then polls for the completed cache file and compares its bytes with the original.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The video cache keeps a video that the player reads whole from its start, as the server's 206 answer to "bytes=0-". */
public class CacheStorageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void wholeRangeReadFromTheStartIsKept() throws Exception {
        byte[] video = "0123456789".getBytes();
        // Port 0 lets the system pick a free port, which is then read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            // The Content-Range covers all ten bytes, so the partial answer still holds the whole
            // video.
            exchange.getResponseHeaders().add("Content-Range", "bytes 0-9/10");
            exchange.sendResponseHeaders(206, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            String rawUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            // The cache lives in the TemporaryFolder, which JUnit deletes after the test.
            CacheStorage storage = new CacheStorage(folder.getRoot());
            // getUrl maps the raw URL to one served by the cache, and the request goes there
            // rather than straight to the server.
            Request request = new Request.Builder().url(storage.getUrl(rawUrl)).header("Range", "bytes=0-").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                assertArrayEquals(video, response.body().bytes());
            }
            // The completed file can appear after the response has been read, so the loop waits up
            // to 50 × 20 ms, about one second.
            File completed = storage.getCompletedFile(rawUrl);
            for (int i = 0; i < 50 && !completed.exists(); i++) {
                Thread.sleep(20);
            }
            assertTrue(completed.exists());
            assertArrayEquals(video, Files.readAllBytes(completed.toPath()));
        } finally {
            // The server stops even when an assertion fails, so it releases its port.
            server.stop(0);
        }
    }
}
