/*
 * Repeats one task on the main looper, sharing the task, period and running flag between the
 * methods. schedule sets the task and the period, then restarts the cycle. The periodic runnable
 * runs the task and reposts itself. tick runs the task once, outside the cycle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread at a fixed period after a first delay; {@link #tick} runs it once at
 * once, {@link #sendStart} starts the periods again if they are not running.
 */
public class TaskScheduler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long period;
    private boolean running;

    private final Runnable periodic = new Runnable() {
        @Override
        public void run() {
            // A null task ends the cycle, because the runnable then stops reposting itself.
            if (task != null) {
                task.run();
                handler.postDelayed(this, period);
            }
        }
    };

    public void schedule(Runnable task, long initialDelay, long period) {
        this.task = task;
        this.period = period;
        // Pending posts are removed first, so calling schedule again restarts the one cycle
        // instead of adding a second chain of posts.
        handler.removeCallbacks(periodic);
        handler.postDelayed(periodic, initialDelay);
        running = true;
    }

    public void tick() {
        if (task != null) {
            task.run();
        }
    }

    public void sendStart() {
        if (!running && task != null) {
            handler.postDelayed(periodic, period);
            running = true;
        }
    }
}
