/*
 * Static helpers for the doikki video player. They turn player-state and screen-mode codes into
 * formatted labels, read private fields of ControlWrapper, MyVideoView and the global
 * VideoViewConfig by reflection, resolve a Uri to a path, and detach a view from a FrameLayout
 * parent. getVideoViewFromWrapper chains two reflective reads: a field of the wrapper, then, if
 * that value is a MyVideoView, a field of that view. Any reflection failure is printed and gives a
 * null result.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.player.MyVideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public final class PlayerUtils2 {

    private PlayerUtils2() {
    }

    public static String getPlayerStateName(int state) {
        String stateStr;
        // Codes not listed, including 0 and 5, fall to the default label; every label then goes
        // through the same format string.
        switch (state) {
            case -1:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 7:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), stateStr);
    }

    public static Object getVideoViewFromWrapper(ControlWrapper wrapper) {
        Object result = null;
        try {
            // getDeclaredField only sees fields declared on the runtime class itself, so if the
            // wrapper is a subclass, NoSuchFieldException is caught and null is returned.
            Field field = wrapper.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object inner = field.get(wrapper);
            // A value of another type, or null, leaves the result null.
            if (inner instanceof MyVideoView) {
                result = getVideoViewField((MyVideoView) inner);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getScreenModeName(int mode) {
        String modeStr;
        // Only codes 11 and 12 have labels of their own; any other mode uses the default.
        switch (mode) {
            case 11:
                modeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 12:
                modeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                modeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), modeStr);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String path = null;
        // For the scheme matched here, the Uri string itself is the path; any other scheme,
        // including null, is looked up through the content resolver.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scheme)) {
            path = uri.toString();
        } else {
            Cursor query;
            // context must be non-null on this branch. The resolver may return null, in which case
            // the path stays null.
            query = context.getContentResolver().query(uri, new String[]{}, null, null, null);

            if (query != null) {
                boolean hasRow = query.moveToFirst();
                int index = query.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A path is read only when a first row exists and the named column is present;
                // otherwise null is returned after the cursor is closed.
                if (hasRow && index >= 0) {
                    path = query.getString(index);
                }
                query.close();
            }
        }
        return path;
    }

    public static Object getVideoViewField(MyVideoView videoView) {
        Object result = null;
        try {
            Field field = videoView.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            result = field.get(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Object getConfigField() {
        // If VideoViewManager.getConfig() returns null, the getClass call inside the try throws,
        // the exception is printed, and null is returned.
        VideoViewConfig config = VideoViewManager.getConfig();
        Object result = null;
        try {
            Field field = config.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            result = field.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only a FrameLayout parent is handled; a view with no parent, or inside any other parent
     * type, stays attached.
     */
    public static void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

}
