/*
 * Watches activity lifecycle callbacks to find when the app comes back after a long idle gap and
 * reports an event for it. onActivityPaused stores the current time in the timestamp cache.
 * onActivityStarted measures the gap from that stored time. If the gap is longer than the cache's
 * duration, it makes sure a device identifier is stored, clears the prefs store flag, and reports
 * an event carrying the earlier reported flag and the starting activity's class name. The other
 * callbacks do no tracking work.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * False until the first report from this instance, then true, so each event tells whether it
     * is this tracker's first report.
     */
    private boolean reported = false;
    private SettingsStore2 deviceIdStore = new SettingsStore2();
    private PrefsStore sessionStore = new PrefsStore();
    private TimestampCache2 sessionClock = new TimestampCache2();

    private boolean isSessionExpired() {


        long start = System.currentTimeMillis();
        // Current time, never earlier than the start of the year 2000
        long timeStamp = Math.max(System.currentTimeMillis(), 946656000000L);
        // The absolute difference means a clock that moved backward also counts as expired; e.g.
        // cached 10,000, duration 1,800,000, now 2,000,000 gives 1,990,000 > 1,800,000, so true.
        boolean result = Math.abs(timeStamp - sessionClock.getCachedValue()) > sessionClock.getCacheDuration();
        AppLog.debugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void ensureDeviceId() {


        long start = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null and "", so the first formatted time is kept and later
        // expired sessions never overwrite it.
        if (TextUtils.isEmpty(deviceIdStore.getValue())) {
            deviceIdStore.setValue(DateFormatUtils.formatTime(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStarted(Activity activity) {


        long start = System.currentTimeMillis();
        try {
            if (isSessionExpired()) {
                // The identifier is stored before the event is built and reported, so it already
                // exists when the report goes out.
                ensureDeviceId();
                if (sessionStore.isEnabled()) {
                    sessionStore.setEnabled(false);
                }
                JSONObject jo = new JSONObject();
                jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reported);
                // Any failure while adding the class name is swallowed, so the event is still
                // reported without that field.
                try {
                    jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getClass().getName());
                } catch (Exception ignored) {
                }
                EventReporter7.getInstance().reportWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), jo);
                // Set only after the report call, so the next event sends true.
                reported = true;
            }

        } catch (JSONException e) {
            // If the first put fails, no event is sent and reported keeps its value.
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityPaused(Activity activity) {

        long start = System.currentTimeMillis();
        // Only pauses move the stored time, so the gap checked on the next start is measured from
        // the last pause.
        sessionClock.updateTimestamp(System.currentTimeMillis());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Creation, resume, stop, state saving and destruction take no part in session tracking.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityResumed(Activity activity) {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityStopped(Activity activity) {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145856L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
