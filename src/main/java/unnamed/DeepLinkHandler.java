/*
 * Treats the url argument as JSON text. When one field holds the expected marker value, it starts
 * the configured splash activity and returns true. Any other input returns false, including text
 * that is not valid JSON and makes JSONObject throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends BaseChainHandler {
    @Override
    public boolean canHandle(final Context context, final String url) {
        final long startTime = System.currentTimeMillis();

        try {
            final JSONObject json = new JSONObject(url);
            // optString returns an empty string when the key is absent, which the isEmpty check
            // below treats as no match.
            final String value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value) && value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If the app config or its splash activity is null, nothing is started, but the
                // method still returns true because the marker matched.
                if (AppContext2.getAppConfig() != null && AppContext2.getAppConfig().getSplashActivity() != null) {
                    final Intent intent = new Intent(context, AppContext2.getAppConfig().getSplashActivity());
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context
                    // that is not an Activity; without it, Android throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                final long __timeTaken = System.currentTimeMillis() - startTime;
                if (__timeTaken > 1715240145762L) {
                    System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

        } catch (Exception ignored) {
        }

        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145762L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
