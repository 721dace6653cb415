/*
 * Wraps ARouter navigation. It builds fragments by path and opens URL routes with or without
 * transition animations, and one route gets fixed extras. When ARouter reports a URL route as
 * lost, the callback passes the postcard to onRouteLost, which sends a Sensors Data event outside
 * debug builds. Exceptions thrown while navigating are printed and then shown as a toast posted to
 * the main thread. The toast carries the exception message in debug builds and a fixed text
 * otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterNavigator {

    public static Fragment getFragmentByPath(String path) {
        // The cast fails with ClassCastException if the path resolves to something that is not an
        // androidx Fragment. A null result passes through the cast as null.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        return fragment;
    }


    public static void navigateWithTransition(final String targetUrl, final Activity currentActivity, int enterAnimation, int exitAnimation) {
        DebugConfig.isDebug();
        // A null or empty URL returns silently, with no navigation, toast or tracking.
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(targetUrl))
                    .withTransition(enterAnimation, exitAnimation)
                    .navigation(currentActivity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // The superclass handling runs first, and then the lost route is
                            // handed to the shared tracking path.
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The toast uses the application context taken from currentActivity. A null
            // currentActivity would make this line throw inside the catch block itself.
            final Context context = currentActivity.getApplicationContext();
            if (DebugConfig.isDebug()) {
                // The toast is posted through MainThreadRunner so that it is shown on the main
                // thread even when navigation was started from another thread.
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Reports only in non-debug builds and only when the postcard carries a URI; postcards without
     * one are skipped.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri routeUri = postcard.getUri();
        if (!DebugConfig.isDebug() && routeUri != null) {
            try {
                // The event has two properties: the route URI as a string and a fixed value. If a
                // put throws JSONException, the stack trace is printed and the event is not sent.
                JSONObject eventProperties = new JSONObject();
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), routeUri.toString());
                eventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventProperties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fixed route with roomId, a boolean flag set to true and userId as extras. No
     * callback is given, so a lost route here never reaches onRouteLost.
     */
    public static void navigateWithParams(String userId, String roomId) {
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), roomId)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId)
                .navigation();
    }

    /**
     * Works like navigateWithTransition without animations. The caller's context is used both for
     * navigation and for the error toast.
     */
    public static void navigateToUri(final String targetUrl, final Context context) {
        DebugConfig.isDebug();
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build(Uri.parse(targetUrl))
                    .navigation(context, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            onRouteLost(postcard);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
            } else {
                MainThreadRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Both navigation callbacks send lost routes through this single entry point to reach the
     * tracking.
     */
    public static void onRouteLost(Postcard postcard) {
        trackLostRoute(postcard);
    }
}
