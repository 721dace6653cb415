/*
 * Starts a JDK HttpServer on a free loopback port and posts JSON to it through
 * JsonHttpClient.postJson. A latch lets the test wait for either callback. The server's body puts
 * code 5 under the empty key inside an object under the empty key, and the client must turn it
 * into a CommonServerError.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The OkHttp path: a JSON post to a local server whose answer carries a server error code; the error
 * reaches the caller's error listener with the server's message. Hidden field names decode to "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonHttpClientTest {

    @Test
    public void serverErrorReachesTheErrorListener() throws Exception {
        // Port 0 lets the system pick any free port; the real port is read back when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole request body is read before replying, so the client can finish sending.
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"\":{\"\":5}}".getBytes(StandardCharsets.UTF_8);
            // The status is 200 with the error inside the body, so the error path must be chosen
            // from the body and not from the HTTP status.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Both callbacks count the latch down, so the wait ends on whichever one arrives. The
            // atomic reference makes the result visible to the test thread.
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<Object> result = new AtomicReference<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";

            JsonHttpClient.postJson(false, url, new JSONObject().put("episode", 3),
                    response -> { result.set(response); done.countDown(); },
                    error -> { result.set(error); done.countDown(); });

            // Ten seconds bounds the wait; false here means neither callback ran.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // The message argument prints the actual result when its type is wrong.
            assertTrue(String.valueOf(result.get()), result.get() instanceof CommonServerError);
            // Code 5 arrives as the message text "5".
            assertEquals("5", ((CommonServerError) result.get()).getMessage());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
