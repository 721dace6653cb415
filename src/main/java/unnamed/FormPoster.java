/*
 * Sends a map of strings to a URL as a form-encoded request body and writes each line of the reply
 * to the debug log. postForm opens the connection through openConnection, builds the body in the
 * map's key order, writes it, and then reads the response until the stream ends.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;

public class FormPoster {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Number of milliseconds to wait before giving up on the request.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    /**
     * Opens a connection to the given URL with the request timeouts set.
     */
    private static URLConnection openConnection(URL form) throws IOException {

        URLConnection conn = form.openConnection();
        // Each timeout applies separately, so one connect and each single read may wait up to 3000
        // ms.
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);

        return conn;
    }

    /**
     * Posts the form encoded response data to the given URL.
     */
    public static void postForm(Map<?, ?> data, URL url) throws UnsupportedEncodingException,
                                                                IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);
        StringBuilder body = new StringBuilder();
        Iterator<?> iter = data.keySet().iterator();
        while (iter.hasNext()) {

            // A separator is added before every pair except the first, so {a=1, b=x y} becomes
            // "a=1&b=x+y".
            if (body.length() != 0) {
                body.append('&');
            }

            // Keys and values are cast to String, so a map holding other types fails here with a
            // ClassCastException.
            String key = (String) iter.next();
            body.append(URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, new byte[]{})));
            body.append('=');
            body.append(URLEncoder.encode((String) data.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));

        }

        // This must come before getOutputStream, which refuses to hand out a stream otherwise.
        conn.setDoOutput(true);
        OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
        AppLog2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        out.write(body.toString());
        out.flush();
        out.close();

        AppLog2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream waits for the server's reply to the body written above.
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String response;
        while ((response = in.readLine()) != null) {
            AppLog2.debug(LOG_TAG, response);
        }
        in.close();

    }
}
