/*
 * Acts as one handler in a chain that receives JSON text. When the top-level type field matches
 * and a nested object is present, it copies many fields of that object into an Intent and starts
 * the web activity. canHandle reports true only after the activity has been started. Malformed
 * JSON, or any exception during building or launch, is printed and reported as false rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/**
 * Deciding and acting are one step here: canHandle launches the activity as a side effect instead
 * of only testing the input.
 */
public class WebPageOpener extends BaseChainHandler {
    @Override
    public boolean canHandle(final Context context, final String text) {
        final long startTime = System.currentTimeMillis();
        try {
            boolean isSuccess = false;
            // Text that is not a JSON object throws here and is caught below, returning false.
            final JSONObject payload = new JSONObject(text);
            // optString gives an empty string for a missing key, and optJSONObject gives null, so
            // absent fields lead to the false path instead of throwing.
            final String type = payload.optString(StringDecoder.decode(new byte[0], new byte[0]));
            final JSONObject opt = payload.optJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
            // All three conditions must hold: a non-empty type, equal to the expected constant,
            // and a present nested object. Otherwise no intent is built and false is returned.
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[0], new byte[0])) && opt != null) {
                // optInt gives 0 when the key is missing or not numeric.
                final int optInt = opt.optInt(StringDecoder.decode(new byte[0], new byte[0]));
                final Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), optInt);
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optString(StringDecoder.decode(new byte[0], new byte[0])));
                // sharedValue is read once and stored three times: as an extra here, as another
                // extra further down, and through the helper at the end.
                final String sharedValue = opt.optString(StringDecoder.decode(new byte[0], new byte[0]));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), sharedValue);
                // Each boolean extra carries its own default, true for some keys and false for
                // others, so a key missing from the payload still yields a defined value in the
                // intent.
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optBoolean(StringDecoder.decode(new byte[0], new byte[0]), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), opt.optString(StringDecoder.decode(new byte[0], new byte[0])));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                final String firstValue = opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String secondValue = opt.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), firstValue);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), secondValue);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sharedValue);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required when startActivity is
                // called from a non-Activity context.
                intent.setFlags(268435456);
                // The one-argument optBoolean defaults to false when the key is missing or not
                // boolean.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), opt.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The helper receives the whole nested object, in addition to the individual
                // fields copied above.
                IntentExtrasHelper.putPayloadExtra(intent, opt);
                IntentExtrasHelper.putExtrasIntoIntent(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), sharedValue);
                // The target class is set just before launch; if startActivity throws, for example
                // when the activity cannot be resolved, the catch below returns false.
                intent.setClass(context, YGSdkWebActivity.class);
                context.startActivity(intent);
                // Reached only after startActivity has returned normally.
                isSuccess = true;
            }
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145761L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return isSuccess;
        } catch (final Exception ex) {
            ex.printStackTrace();
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145761L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return false;
        }
    }
}
