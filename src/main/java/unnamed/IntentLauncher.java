/*
 * Static helpers that start activities and report success as a boolean instead of throwing.
 * openUri, openWithPrefix and openDefaultUri build intents from decoded action and URI strings and
 * run them through startIntent, the shared wrapper that catches any failure; openDefaultUri falls
 * back to openWithPrefix when its first intent cannot start. launchApp and startIntentForResult
 * use the same catch-and-return-false pattern.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class IntentLauncher {

    /**
     * Returns false for a null context, an empty string or a failed start. FLAG_ACTIVITY_NEW_TASK
     * lets the start work from a Context that is not an Activity.
     */
    public static boolean openUri(Context context, String uriString) {
        boolean result = false;

        if (context != null && !TextUtils.isEmpty(uriString)) {
            Uri uri = Uri.parse(uriString);
            if (uri != null) {
                Intent fallbackIntent = new Intent(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                result = startIntent(context, fallbackIntent);
            }
        }
        return result;
    }

    public static void decodeFallbacks() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatMessage(String channel, String logUrl, boolean uploadLogResult, boolean uploadLog, boolean moreException, boolean isRecord, boolean uploadVnc) {
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(format, URLEncoder.encode(channel, StringDecoder.decode(new byte[]{}, new byte[]{})), logUrl, uploadLogResult, uploadLog, moreException, isRecord, uploadVnc);
        } catch (Exception ignored) {
        }
    }

    public static void decodeDefaults() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Any exception from startActivity, such as no activity matching the intent, is printed and
     * turned into false.
     */
    public static boolean startIntent(Context context, Intent intent) {
        boolean result = false;
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The URI is a decoded prefix followed directly by pkgName, with no encoding of pkgName.
     */
    public static boolean openWithPrefix(Context context, String pkgName) {
        boolean result = false;

        if (context != null && !TextUtils.isEmpty(pkgName)) {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
            Intent fallbackIntent = new Intent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result = startIntent(context, fallbackIntent);
        }
        return result;
    }

    /**
     * getLaunchIntentForPackage gives null for a package with no launch activity; any exception in
     * the lookup or start, including a null context, ends as false.
     */
    public static boolean launchApp(Context context, String pkgName) {
        boolean result;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The outcome comes back to the activity's onActivityResult under requestCode; false only
     * means the start itself threw.
     */
    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        boolean result = false;
        try {
            activity.startActivityForResult(intent, requestCode);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Tries a decoded URI first and, only if that start fails, passes a decoded value to
     * openWithPrefix.
     */
    public static void openDefaultUri(Context context) {
        String uriString = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uriString));
        if (!startIntent(context, intent)) {
            openWithPrefix(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
