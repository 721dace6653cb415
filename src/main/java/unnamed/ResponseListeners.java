/*
 * Adapts Volley's two listener types: SuccessCallback is Response.Listener under another name, and
 * ErrorListener routes Volley's onErrorResponse into its own onError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The billing requests' listeners, as volley listeners: the answer arrives in {@code onResponse}, a
 * failure in {@link ErrorListener#onError}.
 */
public final class ResponseListeners {

    private ResponseListeners() {
    }

    public interface SuccessCallback<T> extends Response.Listener<T> {
    }

    public interface ErrorListener extends Response.ErrorListener {

        void onError(VolleyError error);

        /**
         * Implementors write only onError; Volley's callback reaches it through this default.
         */
        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }
}
