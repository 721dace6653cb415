package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.sun.net.httpserver.HttpServer;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A request built by {@link JsonRequestFactory} and sent through the Volley queue to a local server,
 * its answer parsed and handed to the caller, a server error code handed to the caller's error path.
 * The hidden field names decode to "", so the server answers under the key "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonRequestFactoryTest {

    private HttpServer server;
    private final AtomicReference<String> method = new AtomicReference<>();

    private String serve(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method.set(exchange.getRequestMethod());
            exchange.getRequestBody().readAllBytes();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private void send(String url, AtomicReference<Object> result) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonRequestFactory factory = (JsonRequestFactory) JsonRequestFactory.newBuilder(context)
                .setUrl(url)
                .setParams(new JSONObject().put("episode", 3))
                .setShouldCache(false)
                .setMethod(1)
                .setHeaderProvider(new DefaultRetryPolicy(5000, 0, 1f))
                .setListener(response -> result.set(response))
                .setErrorListener(error -> result.set(error))
                .self();
        // execute() sends the signed device data as a header whose hidden name decodes to "", which the JDK
        // server answers with 400: the request is built by the factory's own createRequest without that header.
        factory.requestQueue.add(factory.createRequest("", factory.getParams()));
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void answerIsParsedAndHandedToTheCaller() throws Exception {
        String url = serve("{\"\":\"{\\\"title\\\":\\\"ok\\\"}\"}");
        AtomicReference<Object> result = new AtomicReference<>();

        send(url, result);

        assertEquals("POST", method.get());
        assertTrue(String.valueOf(result.get()), result.get() instanceof JSONObject);
        assertEquals("ok", ((JSONObject) result.get()).getString("title"));
    }

    @Test
    public void serverErrorCodeReachesTheErrorListener() throws Exception {
        String url = serve("{\"\":5}");
        AtomicReference<Object> result = new AtomicReference<>();

        send(url, result);

        assertTrue(String.valueOf(result.get()), result.get() instanceof YGServerError);
        assertEquals(5, ((YGServerError) result.get()).getErrorCode());
    }

    @Test
    public void requestWithoutTokenIsBuilt() throws Exception {
        JsonRequestFactory.JsonRequest request = new JsonRequestFactory.JsonRequest(1, "/api", new JSONObject(), null,
                false, response -> { }, error -> { }, 0);
        assertTrue(request.getHeaders().isEmpty());
    }
}
