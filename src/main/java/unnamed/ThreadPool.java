/*
 * Fixed pool of two background HandlerThreads, each wrapped in a LooperHandler that counts its
 * queued messages. startThreads must run before any posting, since the handler slots stay null
 * until then. Each post goes to the handler with the fewest pending messages, and cancelTask
 * removes a task from every handler because it may sit on either.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class ThreadPool {
    private static final int POOL_SIZE = 2;          //number of threads in the pool
    private static final String LABEL = StringDecoder.decode(new byte[]{},new byte[]{});
    private final LooperHandler handlers[] = new LooperHandler[POOL_SIZE];  //an array of handler, one per thread

    /**
     * Scans all handlers and keeps the first one with the smallest pending count; ties stay with
     * the earlier handler because the comparison is strict. With counts 3 and 3 it picks
     * handlers[0]; with 3 and 1 it picks handlers[1].
     */
    private LooperHandler pickLeastBusy() {
        LooperHandler looperHandler = null;
        if (handlers.length > 0)
            looperHandler = handlers[0];
        for(LooperHandler handler: handlers)
            if(LooperHandler.getPendingCount(handler) < LooperHandler.getPendingCount(looperHandler))
                looperHandler = handler;
        return looperHandler;
    }

    public void postDelayedTask(Runnable task, long delayMillis){
        if(task == null){
            return;
        }
        Handler handler = pickLeastBusy();
        if(handler != null){
            handler.postDelayed(task, delayMillis);
        }
    }

    public void cancelTask(Runnable task){
        if(task == null){
            return;
        }
        LooperHandler[] h = handlers;
        for(LooperHandler handler: h)
            handler.removeCallbacks(task);
    }

    public void startThreads() {
        for (int i = 0; i < POOL_SIZE; i++) {
            HandlerThread thread = new HandlerThread((StringDecoder.decode(new byte[]{},new byte[]{}) + i));
            // The thread must be started before getLooper, which blocks until that thread's looper
            // is ready.
            thread.start();
            handlers[i] = new LooperHandler(thread.getLooper());
        }
    }

    /**
     * 执行任务。挑选一个压力较小的LooperHandler执行
     * @param task 要执行的任务
     * @param runImmediatelyOnSameThread 为 true 时总是投递到 Handler；为 false 且当前已在该线程时立即执行
     */
    public void runOnLooper(Runnable task, boolean runImmediatelyOnSameThread) {
        if(task == null){
            return;
        }
        Handler handler = pickLeastBusy();
        if(handler != null){
            // Running inline is possible only when the caller is already on the chosen handler's
            // thread.
            boolean isSameLooper = Looper.myLooper() == handler.getLooper();
            if(isSameLooper && !runImmediatelyOnSameThread){
                task.run();
            }else{
                handler.post(task);
            }
        }
    }

    /**
     * 使用后台线程执行
     */
    public void execute(Runnable task){
        runOnLooper(task, false);
    }


    /**
     * A simple wrapper over a Handler but, in
     *  addition, maintains a count of pending messages.
     */
    public static class LooperHandler extends Handler {
        private int pendingCount = 0;
        public LooperHandler ( Looper looper){
            super(looper);
        }

        public static int getPendingCount(LooperHandler handle){
            return  handle.pendingCount;
        }
        @Override public void dispatchMessage  (Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }
        /**
         * Every post and send on a Handler passes through sendMessageAtTime, so counting here also
         * covers post and postDelayed; dispatchMessage decrements the count after the message has
         * run on the looper thread.
         */
        @Override public boolean sendMessageAtTime(Message msg, long when){
            pendingCount++;
            return super.sendMessageAtTime(msg,when);
        }
    }
}
