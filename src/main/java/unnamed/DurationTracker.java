/*
 * Tracks app usage time in a singleton: start opens a session stamped with elapsedRealtime, and a
 * handler reposts a tick every 60 seconds until stop. Each tick or stop adds the seconds since the
 * last stamp to a running total, then restamps or clears the start. When the preference is
 * enabled, the total is sent through ApiClient once it reaches 59 seconds or on stop, and only a
 * success subtracts the sent amount.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * 使用时长统计工具类
 * 每分钟累计当前会话使用秒数 accumulatedSeconds；每累计满 1 分钟，上传一次时长，并将成功上报的秒数从 accumulatedSeconds 中扣除，保留未满 1 分钟部分继续累计
 */
public class DurationTracker {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 上传间隔时间，单位秒
    private static final int INTERVAL_SECONDS = 60;

    /**
     * Zero means no session is running; otherwise it holds the elapsedRealtime of the last
     * accumulation.
     */
    private long sessionStartTime = 0L;
    /**
     * Seconds counted but not yet confirmed uploaded; failed uploads leave them here for the next
     * attempt.
     */
    private long accumulatedSeconds = 0L;

    private final Runnable tickRunnable = this::tick;
    private final Handler handler = new Handler();

    private DurationTracker() {
        // 私有构造函数，确保单例
    }

    public static DurationTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        private static final DurationTracker INSTANCE = new DurationTracker();
        private InstanceHolder() {}
        public static DurationTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 启动或恢复会话计时
     */
    public void start() {
        handler.removeCallbacksAndMessages(null);
        accumulateTime(false);
    }

    /**
     * 暂停或结束会话计时，累计当前会话时长并停止计时
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        accumulateTime(true);
    }

    // 累计当前会话使用秒数并尝试上报
    private void accumulateTime(boolean isStop) {
        // The first call after a stop only opens the session; nothing is counted yet.
        if (sessionStartTime == 0L) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            sessionStartTime = SystemClock.elapsedRealtime();
            scheduleTick();
            return;
        }
        int seconds = (int) (SystemClock.elapsedRealtime() - sessionStartTime) / 1000;
        // Negative gaps or gaps over 300 seconds are dropped, so a 10-minute pause adds nothing,
        // and the session restarts from now unless stopping.
        if (seconds < 0 || seconds > 5 * INTERVAL_SECONDS) {
            sessionStartTime = isStop ? 0L : SystemClock.elapsedRealtime();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (!isStop) {
                scheduleTick();
            }
            return;
        }
        // Example: a tick 60 seconds after the stamp adds 60, and a stop 25 seconds later adds 25
        // more.
        accumulatedSeconds += seconds;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
        if (isStop) {
            sessionStartTime = 0L;
        } else {
            sessionStartTime = SystemClock.elapsedRealtime();
            scheduleTick();
        }
        // The preference gates only the upload, so seconds keep accruing while it is off.
        if (!AppSettings2.getInstance().isPrefEnabled()) {
            return;
        }
        uploadDuration(isStop);
    }

    // 按照设定的间隔（60秒），累计并上报用户使用时长
    private void tick() {
        accumulateTime(false);
    }

    // 根据累计秒数上传使用时长，若不满 1 分钟并且不是 stop 情况，则不上传
    private void uploadDuration(boolean isStop) {
        // The 59-second threshold lets a tick landing slightly short of 60 seconds still upload;
        // stop uploads any amount, even zero.
        if (isStop || accumulatedSeconds >= INTERVAL_SECONDS - 1) {
            try {
                int uploadSeconds = (int) accumulatedSeconds;
                ApiClient.getInstance().updateSetting(
                        hasUserInfoToday(),
                        uploadSeconds,
                        response -> onUploadSuccess(uploadSeconds, response),
                        error -> onUploadError(uploadSeconds, error)
                );
            } catch (Exception e) {}
        }
    }
    private void scheduleTick() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(tickRunnable, INTERVAL_SECONDS * 1000L);
    }
    private void onUploadSuccess(int uploadSeconds, JSONObject response) {
        // Subtracting rather than zeroing keeps seconds added while the request was in flight.
        accumulatedSeconds -= uploadSeconds;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }
    private void onUploadError(int uploadSeconds, VolleyError error) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedSeconds;
    }

    private boolean hasUserInfoToday() {
        // 从ComponentManager获取UserInfo
        UserInfo2 userInfo = ComponentManager.Companion.getInstance().getUserProvider().getUserInfo();
        if (userInfo != null) {
            // A missing user info yields false.
            return DateUtils.isToday(userInfo.lastActiveTime);
        }
        return false;
    }
}
