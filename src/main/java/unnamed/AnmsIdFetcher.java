/*
 * Obtains an anonymous device id through the Main SDK and reports one outcome through Callback2.
 * initialize arms a TIMEOUT_MS timeout on a main-looper Handler and configures Main. After
 * INIT_DELAY_MS a background task requests the open id and, when DeviceInfo.isManufacturerMatchB()
 * holds, the HMS open id as well. Each listener stores its id through a static setter and calls
 * triggerNotify. notifyCallback waits until every required id has arrived, prefers a valid HMS id,
 * cancels the timeout and reports success or CODE_ERROR. If the timeout fires first, the caller
 * gets CODE_TIMEOUT and the callback is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class AnmsIdFetcher {

    /**
     * Receives the outcome: onSuccess with the id chosen by notifyCallback, or onFailure with
     * CODE_TIMEOUT or CODE_ERROR.
     */
    public interface Callback2 {
        void onSuccess(@NonNull String anmsId);

        void onFailure(int code);
    }

    /**
     * Failure code passed when TIMEOUT_MS elapses before notifyCallback has removed the timeout
     * task.
     */
    public static final int CODE_TIMEOUT = 500;
    /**
     * Failure code passed when the id picked by notifyCallback fails isInvalidId.
     */
    public static final int CODE_ERROR = -1;
    /**
     * Delay before the background task that resets the ids and starts the SDK requests; the
     * timeout clock is already running during this wait.
     */
    public static final int INIT_DELAY_MS = 200;
    private static final long TIMEOUT_MS = 3000L;
    /**
     * Marker compared against anmsId and lastId to tell that a result has not been stored yet.
     */
    private static final String UNKNOWN_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Handler handler;  // 控制器
    private Runnable timeoutTask;  // 超时任务

    /**
     * Set by the background task before any request starts; when false, anmsId alone is enough for
     * a report.
     */
    private boolean mainReady = false;  // 是否还需等待 HMS 返回的 Id

    /**
     * Result of Main.getOpenAnmsID, written by its listener; used as the fallback when lastId is
     * missing or invalid.
     */
    private String anmsId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Result of the HMS request; it is preferred over anmsId when it is present and valid.
     */
    private String lastId = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Cleared by onTimeout, after which notifyCallback still runs but reports nothing.
     */
    private Callback2 callback;  // 结果回调

    public AnmsIdFetcher(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Called after each listener stores an id. It returns without reporting while anmsId is still
     * UNKNOWN_ID, or while mainReady is set and lastId is still UNKNOWN_ID. With mainReady true,
     * the report therefore happens on whichever of the two listeners fires second.
     */
    private void notifyCallback() {
        long nanoTime = System.currentTimeMillis();
        if (UNKNOWN_ID.equals(anmsId)) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145770L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 已取得 anmsId，仍在等待 HMS 返回的 lastId
        if (mainReady && UNKNOWN_ID.equals(lastId)) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145770L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // lastId wins only when it has arrived and passes isInvalidId; for example, with an
        // invalid lastId and a stored anmsId, anmsId is reported.
        String firstId = UNKNOWN_ID.equals(lastId) || isInvalidId(lastId) ? anmsId : lastId;
        // Removing the timeout and clearing handler before notifying stops a timeout failure from
        // following a result; the null check lets a repeated call skip the removal.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
            handler = null;
        }
        // The fallback anmsId may itself be invalid, in which case the caller gets CODE_ERROR
        // instead of an unusable id.
        if (isInvalidId(firstId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + firstId);

            if (callback != null) {
                callback.onFailure(CODE_ERROR);
            }
        } else {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + firstId);

            if (callback != null) {
                callback.onSuccess(firstId);
            }
        }
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Runs on the main looper TIMEOUT_MS after initialize unless notifyCallback removed it first,
     * and does nothing if the callback is already cleared.
     */
    private void onTimeout() {
        long nanoTime = System.currentTimeMillis();
        if (callback == null) {
            nanoTime = System.currentTimeMillis() - nanoTime;
            if (nanoTime > 1715240145770L) {
                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        callback.onFailure(CODE_TIMEOUT);
        AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing the callback means a late SDK result reaching notifyCallback cannot call
        // onSuccess or onFailure after this timeout failure.
        callback = null;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An id counts as invalid when it is null or empty (TextUtils.isEmpty covers both) or equals
     * any of three fixed decoded values.
     */
    private boolean isInvalidId(String fetchId) {
        long nanoTime = System.currentTimeMillis();
        boolean b = TextUtils.isEmpty(fetchId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fetchId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fetchId) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(fetchId);
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Sets up handler and timeoutTask, which notifyCallback later cancels, so it must run before
     * any listener can fire.
     */
    public void initialize(final Context context,String deviceId) {
        long nanoTime = System.currentTimeMillis();
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = () -> onTimeout();
        // The timeout is armed before the SDK is touched, so its window also covers Main.init,
        // setConfig and the INIT_DELAY_MS wait.
        handler.postDelayed(timeoutTask, TIMEOUT_MS);

        // Main is initialised and configured on the calling thread before the delayed task issues
        // its requests.
        Main.init(context, deviceId);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        ThreadUtils2.postDelayedBackground(new Runnable() {
            @Override
            public void run() {
                long nanoTime = System.currentTimeMillis();
                // Both ids are reset with the same decode call that builds UNKNOWN_ID before
                // either request starts.
                setAnmsId(AnmsIdFetcher.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                setLastId(AnmsIdFetcher.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // mainReady is set before the requests, so notifyCallback already knows whether to
                // wait for lastId when the first listener fires.
                if (DeviceInfo.isManufacturerMatchB()) {
                    setMainReady(AnmsIdFetcher.this, true);
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String s) {
                            long nanoTime = System.currentTimeMillis();
                            // Stored before triggerNotify so that notifyCallback sees this result.
                            setLastId(AnmsIdFetcher.this, s);
                            triggerNotify(AnmsIdFetcher.this);
                            nanoTime = System.currentTimeMillis() - nanoTime;
                            if (nanoTime > 1715240145769L) {
                                System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                } else {
                    setMainReady(AnmsIdFetcher.this, false);
                }
                // Requested in every case; when the HMS branch was skipped, this listener alone
                // completes the flow.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        long nanoTime = System.currentTimeMillis();
                        setAnmsId(AnmsIdFetcher.this, s);
                        triggerNotify(AnmsIdFetcher.this);
                        nanoTime = System.currentTimeMillis() - nanoTime;
                        if (nanoTime > 1715240145770L) {
                            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }
                    }
                });
                nanoTime = System.currentTimeMillis() - nanoTime;
                if (nanoTime > 1715240145770L) {
                    System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, INIT_DELAY_MS);
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * Static entry the anonymous listeners use to reach the private notifyCallback.
     */
    public static void triggerNotify(AnmsIdFetcher fetcher) {
        long nanoTime = System.currentTimeMillis();
        fetcher.notifyCallback();
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like setLastId and setAnmsId, it writes the field of the given fetcher and returns the value
     * passed in; the listeners call it with AnmsIdFetcher.this.
     */
    public static boolean setMainReady(AnmsIdFetcher fetcher, boolean mainReady) {
        long nanoTime = System.currentTimeMillis();
        fetcher.mainReady = mainReady;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mainReady;
    }

    public static String setLastId(AnmsIdFetcher fetcher, String lastId) {
        long nanoTime = System.currentTimeMillis();
        fetcher.lastId = lastId;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastId;
    }

    public static String setAnmsId(AnmsIdFetcher fetcher, String anmsId) {
        long nanoTime = System.currentTimeMillis();
        fetcher.anmsId = anmsId;
        nanoTime = System.currentTimeMillis() - nanoTime;
        if (nanoTime > 1715240145770L) {
            System.out.println(nanoTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anmsId;
    }

}
