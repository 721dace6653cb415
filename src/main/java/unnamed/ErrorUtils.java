/*
 * Turns exceptions into VolleyError values with negative error codes, supplies hint texts chosen
 * by server mode, and replaces missing or connection-level Volley errors with localized messages
 * from the app resources. toVolleyError builds YGServerError instances, passes an existing
 * YGServerError through unchanged and returns null for a cancelled task. Both hint methods pick
 * one of two texts by whether the AppApplication plugin's server mode is 0.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.content.base.R;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * Maps common exceptions to {@link VolleyError} instances with error codes and messages.
 */

public final class ErrorUtils {
    /**
     * Throws so the utility class cannot be instantiated, even through reflection.
     */
    private ErrorUtils() {
        throw new RuntimeException(ErrorUtils.class.getSimpleName()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Nullable
    public static VolleyError toVolleyError(Exception e) {
        // Checked first so a server error keeps its own code and message instead of getting a
        // generic one.
        if (e instanceof YGServerError) {
            return (YGServerError) e;
        } else if (e instanceof JSONException) {
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110002);
            error.setMessage(message);
            return error;
        } else if (e instanceof ConnectException) {
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110003);
            error.setMessage(message);
            return error;
        } else if (e instanceof SocketTimeoutException) {
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110004);
            error.setMessage(message);
            return error;
        } else if (e instanceof CancellationException) {
            // A cancelled task yields null rather than an error, so callers must handle a null
            // result.
            return null;

        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException
                || e instanceof SocketException) {
            // Host lookup, service and any remaining socket failures share code -11110005.
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110005);
            error.setMessage(message);
            return error;

        } else {
            // Any other exception, including a null argument, fails every instanceof test and gets
            // the generic code -11110001.
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            YGServerError error = new YGServerError();
            error.setErrorCode(-11110001);
            error.setMessage(message);
            return error;
        }
    }

    public static String getNoNetworkHint() {
        // Server mode 0 selects the first text; any other mode selects the second.
        if (PluginRegistry.getPlugin(AppApplication.class).getServerMode() == 0) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    public static String getNetworkTypeHint() {
        if (PluginRegistry.getPlugin(AppApplication.class).getServerMode() == 0) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});

        } else {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }

    @NonNull
    public static VolleyError withDefaultMessage(VolleyError error) {
        // The application context supplies the localized error strings below.
        Context context = ModuleRegistry.getModule(AppContextService.class).getApplicationContent();
        // A null error becomes a generic one; NoConnectionError is tested before NetworkError
        // because Volley declares it as a subclass of NetworkError, so reversing the order would
        // give it the network-error message.
        if (error == null) {
            return new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            return new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            return new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        } else {
            // Any other error is returned unchanged, keeping its own message.
            return error;
        }
    }
}
