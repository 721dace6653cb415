/*
 * Measures how long the app stays in use once a tracked activity has been entered, and counts per
 * day how often that activity is paused. Activity lifecycle callbacks drive it. The first resume
 * of the tracked activity creates a periodic TaskScheduler and starts the session clock. Starts
 * refresh the elapsed time, and when activityCount is 0 they flag a reset and tick the scheduler.
 * Pauses of the tracked activity bump the day counter. Each UsageTask run records the session,
 * which updates elapsed time, saves the counters and reports them asynchronously, and then runs
 * tickTask on the main thread to reset the session. Counters are loaded from preferences in the
 * constructor and written back by saveCounters.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class UsageTimer2 {
    // 目标Activity（如主界面），避免其他页面误触发
    // 目标Activity的完整类名
    private final String trackedActivityName;
    // 定时回调
    private final Runnable tickTask;
    // 定时器
    private TaskScheduler timer;
    /**
     * Created in restoreState, which the constructor calls, so it is non-null once construction
     * finishes.
     */
    private SharedPrefsHelper prefs;

    // 会话开始时间（毫秒，0表示未开始）
    private long sessionStartMillis;
    // 累计时长（毫秒）
    private long elapsedMillis;
    // 标记下次重置时将开始时间清零
    private boolean resetPending;
    // 当天计数
    private int dayCount;
    // 上次记录的天号
    private int lastDayOfYear;

    // 定时任务：首次延迟1分钟，之后每3分钟一次
    private static final int INITIAL_DELAY_MS = 1 * 60 * 1000;
    /**
     * In milliseconds: 60000 for the first delay and 180000 for the period.
     */
    private static final int PERIOD_MS = 3 * 60 * 1000;

    // 日志标签
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 排除的Activity名称片段
    public static final String[] excludedNames = {};

    /**
     * activityName is compared with the canonical class name, so it must be fully qualified, for
     * example a.b.MainActivity rather than MainActivity.
     */
    public UsageTimer2(String activityName) {
        this.trackedActivityName = activityName;
        // The same Runnable instance is handed out by getRunnable for every UsageTask run.
        this.tickTask = () -> onTick();
        this.sessionStartMillis = 0;
        this.elapsedMillis = 0;
        this.resetPending = false;
        restoreState(); // 初始化恢复持久化状态
    }

    // 定时回调：重置会话状态
    private void onTick() {
        long tmp=System.currentTimeMillis();
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs after recordSession in UsageTask, so the elapsed time has already been reported
        // before it is zeroed here.
        resetSession();
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145545L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 保存状态到持久化存储
    private void saveCounters() {
        long tmp=System.currentTimeMillis();
        // Persisted so the count and day survive a process restart; restoreState reads them back.
        prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayCount);
        prefs.saveInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDayOfYear);
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 累计时长（毫秒转秒）
    private int getElapsedSeconds() {
        long tmp=System.currentTimeMillis();
        // Integer division truncates, for example 59999 ms gives 59 s.
        int ret = (int) (elapsedMillis / 1000);
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    // 记录时长、保存计数并分发事件
    private void recordSession() {
        long tmp=System.currentTimeMillis();
        elapsedMillis = computeElapsedMillis();
        // With false, the count is unchanged on the same day, but a day change still sets dayCount
        // to 1. Example: lastDayOfYear 40 and today 41 give dayCount 1 and lastDayOfYear 41.
        updateDayCount(false); // 不计数仅校验天号
        saveCounters();
        // The values passed are the ones captured at this moment, so a later reset does not change
        // what is reported.
        TaskExecutor.runAsync(new EventReportTask(elapsedMillis, dayCount));
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 返回定时回调
    public static Runnable getRunnable(UsageTimer2 usageTimer) {
        long tmp=System.currentTimeMillis();
        Runnable tmp2=usageTimer.tickTask;
        long tmp3=System.currentTimeMillis()-tmp;
        if(tmp3>1715240145545L) System.out.println(tmp3+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tmp2;
    }

    // 定时任务：记录会话并投递定时回调
    public class UsageTask implements Runnable {
        /**
         * Private, so instances are only created inside this class, in onActivityResumed.
         */
        private UsageTask() {}

        @Override
        public void run() {
            long tmp=System.currentTimeMillis();
            // Recording must come before the main-thread reset; the reverse order would report a
            // zeroed duration.
            UsageTimer2.forceUpdate(UsageTimer2.this);
            ThreadUtils2.runOnMainThreadImmediate(UsageTimer2.getRunnable(UsageTimer2.this));
            long tmp2=System.currentTimeMillis()-tmp;
            if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 恢复持久化状态（初始化时调用）
    private void restoreState() {
        long tmp=System.currentTimeMillis();
        // prefs must be assigned before the reads below and before any saveCounters call.
        prefs = new SharedPrefsHelper(AppManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})); // 恢复计数
        lastDayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})); // 恢复天号

        // 跨天重置校验
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: stored day 40 with count 5 and today 41 give count 0 and day 41 in memory;
        // nothing is written until saveCounters runs.
        if (lastDayOfYear != currentDay) {
            dayCount = 0;
            lastDayOfYear = currentDay;
        }
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 计算累计时长（毫秒）
    private long computeElapsedMillis() {
        long tmp=System.currentTimeMillis();
        long ret = System.currentTimeMillis() - sessionStartMillis;
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145545L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    // 检查定时器是否运行中
    private boolean isTimerRunning() {
        long tmp=System.currentTimeMillis();
        // timer is only assigned in onActivityResumed and never cleared in this class, so once set
        // this stays true.
        boolean ret = timer != null;
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    // 重置会话状态
    private void resetSession() {
        long tmp=System.currentTimeMillis();
        // resetPending is set by onActivityStarted. Clearing the start to 0 here makes the next
        // onActivityResumed take its not-started branch and restart the clock with sendStart.
        if (resetPending) {
            resetPending = false;
            sessionStartMillis = 0; // 清零标记为未启动
        } else {
            sessionStartMillis = System.currentTimeMillis(); // 重置会话起点
        }
        elapsedMillis = 0; // 清空累计时长
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 更新计数（支持跨天重置+业务计数）
    private void updateDayCount(boolean isCount) {
        long tmp=System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example with isCount true: same day and count 3 give 4; on a new day the count restarts
        // at 1, not 0.
        if (lastDayOfYear == currentDay) {
            if (isCount) dayCount++; // 仅业务触发时计数
        } else {
            dayCount = 1; // 新天重置
            lastDayOfYear = currentDay;
        }
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 判断是否为目标Activity（仅计时使用）
    private boolean isTrackedActivity(Activity activity) {
        long tmp=System.currentTimeMillis();
        boolean ret = activity.getClass().getCanonicalName().equals(trackedActivityName);
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    // 记录当前会话数据
    public static void forceUpdate(UsageTimer2 usageTimer) {
        long tmp=System.currentTimeMillis();
        usageTimer.recordSession();
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145545L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 判断Activity是否在排除列表（模糊匹配）
    private boolean matchesExcluded(String activityName) {
        long tmp=System.currentTimeMillis();
        // contains is a substring test, so an entry Splash would match SplashActivity.
        for (String excluded : excludedNames) {
            if (activityName.contains(excluded)) {
                long tmp2=System.currentTimeMillis()-tmp;
                if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        long tmp3=System.currentTimeMillis()-tmp;
        if(tmp3>1715240145544L) System.out.println(tmp3+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    // 更新累计时长；计数为0时标记重置并触发定时器
    public void onActivityStarted(Activity activity, int activityCount) {
        long tmp=System.currentTimeMillis();
        // Until the tracked activity has been resumed once, no timer exists and start events are
        // ignored.
        if (!isTimerRunning()) {
            long tmp2=System.currentTimeMillis()-tmp;
            if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // 补充时长
        elapsedMillis = computeElapsedMillis();

        // When the caller passes 0, the session is wrapped up, unless the activity is excluded.
        if (activityCount == 0) {
            String activityName = activity.getClass().getSimpleName();
            if (matchesExcluded(activityName)) {
                AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long tmp2=System.currentTimeMillis()-tmp;
                if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before tick, so the next resetSession clears sessionStartMillis instead of
            // restarting it from now.
            resetPending = true; // 标记下次定时重置
            timer.tick(); // 触发定时器
        }
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Activity恢复时：初始化定时器→启动全局计时
    public void onActivityResumed(Activity activity, int activityCount) {
        long tmp=System.currentTimeMillis();
        // 首次进入目标Activity时创建定时器
        if (timer == null && isTrackedActivity(activity)) {
            timer = new TaskScheduler();
            timer.schedule(new UsageTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 启动全局计时
        if (isTimerRunning()) {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A value of 0 means no session is running, either never started or cleared by a
            // pending reset.
            if (sessionStartMillis != 0) {
                // 已计时：补充时长
                elapsedMillis = computeElapsedMillis();
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // 未计时：检查排除后启动
                String activityName = activity.getClass().getSimpleName();
                if (!matchesExcluded(activityName)) {
                    // The clock starts only for activities that are not excluded; an excluded
                    // activity leaves sessionStartMillis at 0, so a later resume can still start
                    // it.
                    sessionStartMillis = System.currentTimeMillis();
                    if (timer != null) timer.sendStart();
                    AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                }
            }
        }
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 目标Activity：当天计数加一并保存
    public void onActivityPaused(Activity activity) {
        long tmp=System.currentTimeMillis();
        if (!isTrackedActivity(activity)) {
            long tmp2=System.currentTimeMillis()-tmp;
            if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Each pause of the tracked activity is one count for the day, saved at once so it
        // survives a restart.
        updateDayCount(true); // 计数+记录天号
        saveCounters();
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145544L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
