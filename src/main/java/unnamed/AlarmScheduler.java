/*
 * Schedules wake-up alarms keyed by an int id and routes each firing back to a per-id listener.
 * The constructor registers an inner receiver for the scheduler's action. Each schedule call then
 * builds a package-targeted broadcast PendingIntent whose request code is the id, hands it to
 * AlarmManager, and records an AlarmEntry in the id-keyed SparseArray. When the broadcast arrives,
 * the receiver looks the id up. It drops one-shot entries, re-arms repeating ones, and then calls
 * the listener. cancel and cancelAll undo both the system alarm and the map entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 闹钟管理器
 */
public class AlarmScheduler {
    /**
     * Default for the id extra when a broadcast lacks it, so the lookup finds nothing unless an
     * alarm was scheduled with id -1.
     */
    public static final int INVALID_ID = -1;

    private static final String requestCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;
    /**
     * The only record of which ids are live; isScheduled, cancel and the receiver all read it.
     * Entries are added last in each schedule call, so a failed schedule leaves no entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    private Context context;

    private String action;

    public AlarmScheduler(Context context, String alarmAction) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        alarmReceiver = new AlarmReceiver();
        action = alarmAction;
        // Registration happens at construction, so alarms fire into this instance for as long as
        // the receiver stays registered.
        registerReceiver();
    }

    /**
     * Holds the PendingIntent needed to cancel the alarm and the period the receiver uses to
     * re-arm a repeating alarm.
     */
    public class AlarmEntry {
        public PendingIntent intent;
        public AlarmListener listener;
        public boolean repeating;
        public int flags;
        public long interval;

        public AlarmEntry(PendingIntent pi, AlarmListener callback, boolean repeat, int setFlags, long period) {
            intent = pi;
            listener = callback;
            repeating = repeat;
            flags = setFlags;
            interval = period;
        }
    }

    /**
     * 闹钟广播接收器
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // The local action shadows the field, hence the qualified outer reference; broadcasts
            // for other actions are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                int alarmId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmEntry entry = alarms.get(alarmId);
                if (entry != null) {
                    // A one-shot entry is removed before its listener runs, so isScheduled(id)
                    // inside onAlarm already returns false.
                    if (!entry.repeating) {
                        alarms.remove(alarmId);
                    } else
                        // Schedule the next alarm.
                        try {
                            // The next firing is set at now plus the stored period, for example
                            // 60000 gives one minute after this delivery. Any failure is swallowed
                            // so the listener below is still called.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.intent);
                            }
                        } catch (Throwable e) {
                        }
                    // Reached for both one-shot and repeating entries after the bookkeeping above.
                    entry.listener.onAlarm(alarmId);
                }
            }
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        // From Android 13 a runtime receiver must declare whether it is exported; it is registered
        // as not exported here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(alarmReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(alarmReceiver, intentFilter);
        }
    }

    /**
     * 设置定时器
     *
     * @param id           定时器id
     * @param interval     首次触发倒计时:毫秒
     * @param windowLength 重复间隔:毫秒
     * @param flags        标志:true|false
     * @param listener     定时器响应侦听器
     */
    public void scheduleRepeating(int id, long interval, long windowLength, boolean flags, AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            // Using the id as request code gives one PendingIntent per id. With
            // FLAG_UPDATE_CURRENT, scheduling an existing id again updates that intent, and
            // AlarmManager replaces the alarm tied to it. FLAG_IMMUTABLE is mandatory on Android
            // 12 and later.
            Intent intent = new Intent(action);
            intent.putExtra(requestCodeKey, id);
            intent.setPackage(context.getPackageName());
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // For example, an interval of 5000 makes the first firing five seconds from now.
            long firstTime = System.currentTimeMillis() + interval;
            // true maps to 0 (RTC_WAKEUP) and false to 1 (RTC). Here it is only stored in the
            // entry; every branch below uses RTC_WAKEUP.
            int flag = flags ? 0 : 1;

            // On Android 6 and later a single exact alarm is set, and repetition relies on the
            // receiver re-arming it with windowLength. On KitKat the alarm is delivered within a
            // window of that length. Earlier versions let the system repeat it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, firstTime, windowLength, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, windowLength, pendingIntent);
            }

            // windowLength becomes the entry's period, which is what the receiver reschedules
            // with.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, true, flag, windowLength));
        } catch (Exception e) {
            // The exception is only printed, and the entry is never stored.
            e.printStackTrace();
        }
    }

    /**
     * 设置一次性定时器
     *
     * @param id       定时器id
     * @param after    启动时间倒计时:毫秒
     * @param flags    是否唤醒设备:true为RTC_WAKEUP,false为RTC
     * @param listener 定时器响应侦听器
     */
    public void scheduleOneShot(int id, long after, boolean flags, AlarmListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(requestCodeKey, id);
            intent.setPackage(context.getPackageName());
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            long time = System.currentTimeMillis() + after;
            int flag = flags ? 0 : 1;
            // The derived value is passed as the alarm type, RTC_WAKEUP or RTC. From KitKat on,
            // set() may deliver late.
            alarmManager.set(flag, time, pendingIntent);
            // Period and flags are zero because a one-shot entry is never re-armed.
            alarms.put(id, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消定时器
     *
     * @param id 定时器id
     */
    public void cancel(int id) {
        // Only ids in the map are cancelled; an unknown id is a no-op.
        AlarmEntry pendingIntent = alarms.get(id);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent.intent);
            alarms.remove(id);
        }
    }

    /**
     * 定时器是否已经存在
     *
     * @param id 定时器id
     */
    public boolean isScheduled(int id) {
        return alarms.get(id) != null;
    }

    /**
     * 取消所有定时器
     */
    public void cancelAll() {
        // The loop only reads while iterating, and the map is cleared afterwards, so the indices
        // stay valid throughout.
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry pendingIntent = alarms.valueAt(i);
            alarmManager.cancel(pendingIntent.intent);
        }
        alarms.clear();
    }

    /**
     * 定时器响应侦听器
     */
    public interface AlarmListener {
        /**
         * 闹钟响应
         *
         * @param id 定时器id
         */
        void onAlarm(int id);
    }
}
