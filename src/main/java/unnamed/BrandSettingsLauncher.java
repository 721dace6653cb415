/*
 * Opens a settings screen chosen by device maker: it compares Build.MANUFACTURER against a chain
 * of decoded names and, on a match, sets either an explicit component or an action on an intent
 * that starts in a new task. An unmatched maker gets a decoded action plus a URI built by
 * Uri.fromParts from a decoded scheme and this app's package name. If starting the chosen screen
 * throws, the catch logs the message and starts a second intent built from a decoded action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class BrandSettingsLauncher {

    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent();
        try {
            // Set before any branch so every path, including the action-only ones, starts in a new
            // task even from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 按厂商选择要打开的页面
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            ComponentName comp;
            // Branches are checked in order and the first equal name wins. equals is
            // case-sensitive, so a maker string that differs only in case falls to the default
            // branch. getManufacturer is called again for each comparison but always returns the
            // same Build field.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch sets only an action. setComponent(null) below then leaves the intent
                // to be resolved by that action alone.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                comp = null;
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                comp = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                //其他手机跳转到本应用的详情页面
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
                intent.setData(uri);

                comp = null;
            }
            // Applied on every path; the branches that set comp to null rely on the action, and
            // for the default branch the data URI, to find the screen.
            intent.setComponent(comp);
            context.startActivity(intent);
            // The toast appears only when startActivity returned without throwing.
            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This fallback start is outside any try, so if it also throws, the exception reaches
            // the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Android 获取设备的厂商家
     *
     * @return 手机厂商
     */
    public static String getManufacturer() {
        // Returns the raw Build.MANUFACTURER value, which the comparisons above must match
        // exactly.
        String manufacturer = Build.MANUFACTURER;
        return manufacturer;
    }


}
