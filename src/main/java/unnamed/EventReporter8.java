/*
 * Moves statistics work onto a Handler thread and runs it against the Room-backed stat database.
 * The public request methods only post messages; handleMessage first wraps the
 * InvalidationTracker's Runnable, then dispatch runs the matching DAO work. A flush counts the
 * stored rows. When the count reaches the limit and the ad config is not suspended, it reads and
 * deletes the rows inside a transaction and hands them to the StatReporter. A locked-database
 * error re-posts a copy of the message wrapped in an Envelope, while full-disk and disk-I/O errors
 * only print and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 数据库中存储的统计数据的上报工具，在子线程中进行{@link StatDatabase}的数据库读写以及数据的上报
 */
public final class EventReporter8 implements Handler.Callback, Callable {

    /**
     * 清理并整理数据库中的统计数据
     */
    private static final int MSG_RESET = 0x65;
    /**
     * 按JSON中的列表删除数据库记录
     */
    private static final int MSG_ADD_LIST = 0x66;
    /**
     * 上报缓存的统计数据
     */
    private static final int MSG_FLUSH = 0x67;
    /**
     * 添加统计数据{@link Stat}
     */
    private static final int MSG_ADD_STAT = 0x68;

    /**
     * 此落点上报工具的处理线程的Handler
     */
    private final Handler handler;

    /**
     * 数据上报工具
     */
    private final StatReporter writer;

    /**
     * 状态回调
     */
    private final StatusCallback statusCallback;

    /**
     * 指示是否已经安装钩子
     */
    private volatile boolean hookInstalled = false;

    /**
     * 初始化此上报工具
     *
     * @param storage  存储工具
     * @param callback 回调
     */
    public EventReporter8(StatStorage storage, StatusCallback callback) {
        this.writer = new StatReporter(storage);
        this.statusCallback = callback;
        // Passing this as the Handler.Callback routes every message posted by the request methods
        // into handleMessage.
        this.handler = StatUtils.createHandler(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                this
        );
    }

    /**
     * 处理数据库{@link StatDatabase}中的数据，执行对应的更新、查询、添加等业务，
     * 并在满足上报要求时触发数据上报流程。
     *
     * @param message 处理的消息体
     */
    private void dispatch(Message message) {

        // Elapsed time is measured here so it can be printed at the end; the same timing pattern
        // appears in every method.
        long start = System.currentTimeMillis();
        Object object = message.obj;
        switch (message.what) {

            case MSG_ADD_STAT:
                // A retried message carries its original payload inside an Envelope, so it is
                // unwrapped before the cast; the ADD_LIST and FLUSH cases do the same.
                Stat stat = (object instanceof Envelope) ? (Stat) ((Envelope) object).payload : (Stat) object;
                try {
                    // Only a full-disk error is caught here, so the log line still runs; a
                    // locked-database error escapes to handleMessage, which schedules the retry.
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;

            case MSG_RESET:
                // Both deletions run outside a transaction, so a locked-database retry reruns both
                // from the start.
                StatDatabaseHolder.getStatDao().deleteAll();
                StatDatabaseHolder.getStatDao().deleteAllRows();
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case MSG_ADD_LIST:
                JSONObject value = (object instanceof Envelope) ? (JSONObject) ((Envelope) object).payload : (JSONObject) object;
                List<String> removeIds = StatUtils.parseStringList(value);
                // A null or empty id list deletes nothing and logs nothing.
                if (removeIds != null && !removeIds.isEmpty()) {
                    // 删除数据库中对应记录
                    StatDatabaseHolder.getStatDao().deleteByIds(removeIds);
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + removeIds);
                }
                break;

            case MSG_FLUSH:
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The limit arrives as a boxed Integer; flush() sends 0.
                int limit = ((object instanceof Envelope) ? (int) ((Envelope) object).payload : (int) object);
                int count;
                try {
                    // 获取数据表中的stat条目数目
                    count = StatDatabaseHolder.getStatDao().count();
                } catch (Exception e) {
                    AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    // A failed count is treated as an empty table, so neither the callback nor an
                    // upload happens.
                    count = 0;
                }
                // 回调数据表获取情况
                if (statusCallback != null && count != 0) {
                    // The callback fires for any non-empty table, even when the count is still
                    // below the limit.
                    statusCallback.scheduleFlush(2);
                }
                // With limit 0 and 3 rows, shouldUpload is true; with limit 10 and 3 rows it is
                // false; 0 rows never upload, even with limit 0.
                boolean shouldUpload = (count != 0 && count >= limit);
                if (!shouldUpload) {
                    break;
                }
                AdTypeConfig config = ServiceLocator.getService(AdTypeConfig.class);
                // While suspended, the rows stay in the database for a later flush.
                if (config.isSuspended()) {
                    StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                } else {
                    try {
                        // runInTransaction calls call(), which runs collectStats, so reading the
                        // rows and deleting them happen in one transaction before report is
                        // invoked.
                        List<Stat> stats = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                        writer.report(stats);

                        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;

        }
        // The elapsed time is printed only when it exceeds the fixed threshold.
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重试处理消息
     *
     * @param message 需处理的消息
     */
    private void retry(Message message, SQLiteDatabaseLockedException e) {
        long start = System.currentTimeMillis();
        Object payload = message.obj;

        // An Envelope payload means this message has already failed at least once.
        if (payload instanceof Envelope) {
            if (((Envelope) payload).retryCount == 1) {
                // Ending a transaction left open by the failed attempt keeps the delayed retry
                // from running inside it.
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                // retryCount is not incremented, so each later failure with a count of 1 returns
                // here and re-posts after another 5 seconds.
                handler.sendMessageDelayed(message, 5000L);
            } else {

                long _cost = System.currentTimeMillis() - start;
                if (_cost > 1715240145356L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The exception is rethrown, out of handleMessage, only when the Envelope holds a
                // retryCount other than 1.
                throw e;
            }
        } else {
            // On the first failure the raw payload is wrapped with retryCount 1, so the next
            // failure takes the Envelope branch above.
            Envelope envelope = new Envelope();
            envelope.retryCount = 1;
            envelope.payload = payload;
            message.obj = envelope;
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(message, 3000L);
        }
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换InvalidationTracker中的Runnable，捕获其执行时抛出的异常。
     */
    private void installHook() {
        long start = System.currentTimeMillis();
        // The volatile flag is set only after a successful swap, so any failed or skipped attempt
        // is tried again on the next message.
        if (hookInstalled) {
            long _cost = System.currentTimeMillis() - start;
            if (_cost > 1715240145356L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            final InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            // getDeclaredField looks only at fields declared on the tracker's runtime class; a
            // lookup failure falls to the catch below and leaves the flag false.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // A null field leaves the tracker untouched and the flag unset, so the swap is
            // attempted again later.
            if (original == null) {
                long _cost = System.currentTimeMillis() - start;
                if (_cost > 1715240145356L) {
                    System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper logs any Exception thrown by the original Runnable instead of letting it
            // propagate to the thread that runs it; Errors still propagate.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }

                    long _cost = System.currentTimeMillis() - start;
                    if (_cost > 1715240145356L) {
                        System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            hookInstalled = true;
        } catch (Exception e) {
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 此方法在数据库事务runInTransaction(Callable)中被调用，
     * 与调用{@link #collectStats()}方法获取值作用一致。
     *
     * @return 从数据库中获取的统计数据结果
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        // Exceptions from collectStats propagate, so runInTransaction does not commit the
        // deletions.
        List<Stat> stats = collectStats();
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145357L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * 处理消息
     *
     * @param message 此方法处理必要数据库操作的消息
     * @return 如果已经对消息进行了处理并且不希望其他Handle类进一步处理，则{@code true}。
     */
    @Override
    public boolean handleMessage(Message message) {
        long start = System.currentTimeMillis();
        // A null message is ignored, and no hook is installed.
        if (message == null) {
            long _cost = System.currentTimeMillis() - start;
            if (_cost > 1715240145356L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The hook is attempted before every dispatch; once installed, this is just a flag check.
        installHook();
        try {

            dispatch(message);

        } catch (SQLiteDatabaseLockedException e) {
            // A copy is retried because the Looper recycles the original message after
            // handleMessage returns.
            retry(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk-I/O errors are only printed, and the message is not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }

        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage also run for every message.
        return false;
    }

    /**
     * 请求清理数据库中的统计数据
     */
    public void requestReset() {
        long start = System.currentTimeMillis();
        // The reset message carries no payload.
        Message message = handler.obtainMessage(MSG_RESET);
        handler.sendMessage(message);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求按JSON中的列表删除对应的数据库记录
     */
    public void addList(JSONObject toggle) {
        long start = System.currentTimeMillis();
        // The wrapped object, not the argument itself, is what gets queued.
        JSONObject value = DeviceInfoCollector.wrapObject(toggle);
        Message message = handler.obtainMessage(MSG_ADD_LIST, value);
        handler.sendMessage(message);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求添加统计数据
     */
    public void addStat(String channel, JSONObject json) {
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert runs on the handler's thread.
        Stat stat = StatUtils.createStat(channel, json);
        Message message = handler.obtainMessage(MSG_ADD_STAT, stat);
        handler.sendMessage(message);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求上报落点数据
     */
    public void flush(int limit) {
        long start = System.currentTimeMillis();
        // The limit is autoboxed into the message's obj and unboxed in dispatch.
        Message message = handler.obtainMessage(MSG_FLUSH, limit);
        handler.sendMessage(message);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 请求上报落点数据
     */
    public void flush() {
        long start = System.currentTimeMillis();
        // A limit of 0 uploads whenever the table holds at least one row.
        flush(0);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取需要上传的数据库记录，并将对应的上传的记录删除
     * <p>
     * 此方法中的操作都应在当前数据库事务中，并由{@link SQLiteDatabaseLockedException}来触发重试
     *
     * @return 需要上传的数据库中的统计数据
     */
    public List<Stat> collectStats() throws Exception {
        long start = System.currentTimeMillis();
        // When reached through call(), this deletion is part of the same transaction as the read
        // and delete below.
        StatDatabaseHolder.getStatDao().deleteAllRows();
        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getStatDao().getAll();
        } catch (Exception e) {
            stats = new ArrayList<>();
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> out = new ArrayList<>();
        if (stats.isEmpty()) {
            long _cost = System.currentTimeMillis() - start;
            if (_cost > 1715240145356L) {
                System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        // Each returned row contributes its sessionId, so deleteByKeys removes the rows that were
        // just read; duplicate ids just repeat a key.
        for (Stat stat : stats) {
            out.add(stat.sessionId);
        }

        StatDatabaseHolder.getStatDao().deleteByKeys(out);
        long _cost = System.currentTimeMillis() - start;
        if (_cost > 1715240145356L) {
            System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * 信封{@link Envelope}，用于包装带有重试次数的对象传递
     */
    public static class Envelope {

        /**
         * 操作的重试次数
         */
        public int retryCount;

        /**
         * 此消息携带的对象
         */
        public Object payload;

    }

}
