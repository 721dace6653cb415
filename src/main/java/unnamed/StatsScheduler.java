/*
 * Schedules a recurring statistics report and performs it. start picks a java.util.Timer when both
 * the app's target SDK and the device are at API 31 or higher, and otherwise an AlarmScheduler
 * alarm with id 4. Either way, report runs first after 300000 ms and then every 1500000 ms. report
 * initializes the ad source manager, sends an empty JSON event and logs a timestamped line through
 * log. Timer and scheduler are static, so calling start again replaces the earlier schedule
 * instead of adding a second one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class StatsScheduler {
    private static AlarmScheduler scheduler;
    private static Timer timer;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 300000 ms is five minutes before the first report; PERIOD_MS, 1500000 ms, is twenty-five
     * minutes between reports.
     */
    private static final int DELAY_MS = 300000;
    private static final int PERIOD_MS = 1500000;

    public static void start() {
        long startTime = System.currentTimeMillis();
        log(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On API 31+ with a matching target SDK a Timer is used, otherwise the alarm scheduler
        if (AppManager.getApplication().getApplicationInfo().targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
            // Cancelling the old Timer stops its thread and its pending task, so a repeated start
            // does not leave two timers reporting.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            timer = new Timer();
            // Timer.schedule with a period is fixed-delay: each run is timed from when the
            // previous one actually ran, and report executes on the Timer's own background thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    StatsScheduler.report();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145797L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, (long) DELAY_MS, (long) PERIOD_MS);
        } else {
            // The scheduler is created once and kept in the static field; later starts only cancel
            // alarm 4 and register it again.
            if (scheduler != null) {
                scheduler.cancel(4);
            } else {
                scheduler = PreferenceCache.getInstance(AppManager.getApplication()).getPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            scheduler.scheduleRepeating(4, (long) DELAY_MS, (long) PERIOD_MS, true, new AlarmScheduler.AlarmListener() {
                @Override
                public void onAlarm(int alarmId) {
                    long startTime = System.currentTimeMillis();
                    StatsScheduler.report();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145797L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getTimestamp() {
        long startTime = System.currentTimeMillis();
        Date date = new Date();
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between the
        // timer thread and other callers.
        SimpleDateFormat timestampFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String timestamp = timestampFormat.format(date);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public static void report() {
        long startTime = System.currentTimeMillis();
        Application application = AppManager.getApplication();
        // With no application available, the report is skipped, but the timestamp line below is
        // still logged.
        if (application != null) {
            AdSourceManager.getInstance().init();
            JSONObject data = new JSONObject();
            EventReporter3.sendJson2(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            prepareReport(application);
        }

        log(getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void prepareReport(Context context) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void log(String message) {
        long startTime = System.currentTimeMillis();
        // Logcat and the file log are independent: a debug build with logging disabled in config
        // writes only to Logcat, and a null config counts as disabled.
        if (AppManager.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }

        boolean logEnabled;
        if (AppManager.getAppConfig() != null) {
            logEnabled = AppManager.getAppConfig().isLogEnabled();
        } else {
            logEnabled = false;
        }

        if (logEnabled) {
            AppLog.createLogTag(LOG_TAG).writeLog(message);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145797L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
