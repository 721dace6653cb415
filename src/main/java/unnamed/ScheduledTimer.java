/*
 * Runs a task repeatedly on an Android Handler thread: the first run comes after an initial delay,
 * later runs come at a fixed period. schedule stores the task and timings, and sendStart posts a
 * start or restart message. TickHandler turns that message into a chain of delayed tick messages
 * (what 3), and each tick re-posts the next one. A started flag is kept in LocalStore, so once the
 * first delayed tick has run, later schedule calls skip the initial delay. cancelTicks breaks the
 * chain and re-arms sendStart.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ScheduledTimer {

    /**
     * Dispatches on msg.what; the literals 1, 2 and 3 passed to the send calls match the MSG_
     * constants below.
     */
    public class TickHandler extends Handler {

        /**
         * The no-argument Handler constructor binds to the Looper of the calling thread, so
         * ScheduledTimer must be built on a thread that has one.
         */
        private TickHandler() {}

        @Override
        public void handleMessage(Message msg) {
            long start = System.currentTimeMillis();
            switch(msg.what) {
                case MSG_TICK: // '\003'
                    // Checking arg1 only after run() means the started flag is set after the first
                    // delayed run completes. For example, schedule(r, 5000, 60000) runs r at 5 s
                    // and then every 60 s.
                    getTask(ScheduledTimer.this).run();
                    // the first tick carries the initial delay in arg1
                    if(msg.arg1 == getInitialDelay(ScheduledTimer.this))
                        beginScheduleOf(ScheduledTimer.this);
                    // Each tick re-posts itself, which keeps the chain alive until
                    // removeMessages(3) clears it.
                    sendEmptyMessageDelayed(3, getPeriod(ScheduledTimer.this));
                    break;

                case MSG_START: // '\001'
                    Message m = Message.obtain();
                    m.what = 3;
                    // Only this first tick carries the delay in arg1; later ticks are empty
                    // messages.
                    m.arg1 = (int)getInitialDelay(ScheduledTimer.this);
                    sendMessageDelayed(m, getInitialDelay(ScheduledTimer.this));
                    break;

                case MSG_RESTART: // '\002'
                    // Used when the started flag is already set: the first tick waits one period,
                    // and the initial delay is not repeated.
                    sendEmptyMessageDelayed(3, getPeriod(ScheduledTimer.this));
                    break;

                case MSG_RESET: // '\0'
                    // Drops any queued tick before re-posting, so at most one chain remains.
                    TickHandler.this.removeMessages(3);
                    sendEmptyMessageDelayed(3, getPeriod(ScheduledTimer.this));
                    break;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145545L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    public ScheduledTimer()
    {
        handler = new TickHandler();
        store = new LocalStore(AppContext.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restores the flag saved by beginSchedule, so the initial delay is skipped across
        // restarts.
        started = store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // True means no tick chain is running, so the first sendStart posts a message.
        pending = true;
    }

    public static long getInitialDelay(ScheduledTimer timer)
    {
        long start = System.currentTimeMillis();
        long l = timer.initialDelay;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return l;
    }

    public static void beginScheduleOf(ScheduledTimer timer)
    {
        long start = System.currentTimeMillis();
        timer.beginSchedule();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Marks the schedule as started, both in memory and in LocalStore, so that later starts use
     * MSG_RESTART.
     */
    private void beginSchedule()
    {
        long start = System.currentTimeMillis();
        started = true;
        store.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Runnable getTask(ScheduledTimer timer)
    {
        long start = System.currentTimeMillis();
        Runnable runnable = timer.task;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return runnable;
    }

    public static long getPeriod(ScheduledTimer timer)
    {
        long start = System.currentTimeMillis();
        long l = timer.period;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return l;
    }

    public void tick()
    {
        long start = System.currentTimeMillis();
        // Removes pending ticks before running now, and sets pending, so a later sendStart is
        // needed to resume the periodic chain.
        cancelTicks();
        task.run();
        // A manual run also counts as the first run.
        if(!started)
            beginSchedule();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void cancelTicks()
    {
        long start = System.currentTimeMillis();
        handler.removeMessages(3);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets the next sendStart begin a fresh chain.
        pending = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The second argument is the initial delay and the third is the period, both in milliseconds
     * as the Handler delays use them.
     */
    public void schedule(Runnable runnable, long l, long l1)
    {
        long start = System.currentTimeMillis();
        task = runnable;
        initialDelay = l;
        period = l1;
        sendStart();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void sendStart()
    {
        long start = System.currentTimeMillis();
        // When pending is false, a chain is already running, so a repeated schedule call only
        // replaces the fields that the next tick reads.
        if(pending)
            if(!started)
                handler.sendEmptyMessage(1);
            else
                handler.sendEmptyMessage(2);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Cleared even when nothing was sent; only cancelTicks sets it back to true.
        pending = false;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145545L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESTART = 2;
    private static final int MSG_TICK = 3;
    private LocalStore store;
    private boolean started;
    private boolean pending;
    private long initialDelay;
    private long period;
    private Runnable task;
    private Handler handler;

}
