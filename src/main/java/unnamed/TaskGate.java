/*
 * A singleton gate that holds back Runnables while any tag is active and runs them in insertion
 * order once the last tag is removed. Tag changes and task posts go through MainThreadRunner.
 * Separately, a foreground flag kept in ForegroundState is pushed to Boolean listeners on each
 * setActive call.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务闸口管理器：存在活动标记时推迟执行任务，
 *
 * 所有标记移除后依次执行被推迟的任务
 */
public class TaskGate {

    /** 被推迟的任务，按加入顺序执行 */
    private final List<Runnable> pendingRunnables = new CopyOnWriteArrayList<>();
    /**
     * Each tag appears at most once, because addTag skips null and duplicates.
     */
    private final List<String> activeTags = new CopyOnWriteArrayList<>();
    private final List<ResultCallback2<Boolean>> listeners = new CopyOnWriteArrayList<>();
    
    public static TaskGate getInstance2() {
        return InstanceHolder.getInstance();
    }
    
    private TaskGate() {}
    
    /**
     * 移除标记
     */
    private void removeTag(String tag) {
        // Removing a tag leaves the pending tasks waiting while other tags remain. With tags [A,
        // B], removing A keeps tasks queued, and removing B then runs them.
        activeTags.remove(tag);
        if (activeTags.isEmpty()) {
            // The iterator walks a snapshot of the list. clear() runs only after every snapshot
            // task has run.
            for (Runnable runnable : pendingRunnables) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                runnable.run();
            }
            pendingRunnables.clear();
        }
    }
    
    /**
     * 无标记或标记匹配时立即执行，否则推迟
     */
    private void runOrDefer(String tag, Runnable r) {
        // A task whose tag is active runs at once. With active tags [A], a task tagged A runs
        // immediately, while one tagged B is deferred.
        if (activeTags.isEmpty() || activeTags.contains(tag)) {
            r.run();
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        pendingRunnables.add(r);
    }

    /**
     * 添加标记
     */
    private void addTag(String tag) {
        if (tag == null || activeTags.contains(tag)) {
            return;
        }
        activeTags.add(tag);
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes this creation thread-safe.
     */
    public static class InstanceHolder {
        private static final TaskGate INSTANCE = new TaskGate();

        private InstanceHolder() {
        }

        public static TaskGate getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 记录活动状态
     */
    private final ForegroundState stateHolder = new ForegroundState();
    
    /**
     * The flag is stored before listeners are told. Listeners are called synchronously on the
     * caller's thread, not posted.
     */
    public void setActive(boolean active) {
        stateHolder.active = active;
        if (active) {
            stateHolder.onActive();
        } else {
            stateHolder.onInactive();
        }
        for (ResultCallback2<Boolean> listener : listeners) {
            listener.onResult(active);
        }
    }
    
    public void postWhenReady(String tag, Runnable r) {
        // The gate check runs inside the posted call, so r also executes there when it is not
        // deferred.
        MainThreadRunner.post(() -> runOrDefer(tag, r), false);
    }
    public void removeTagAsync(String tag) {
        MainThreadRunner.post(() -> removeTag(tag), false);
    }
    public void removeListener(ResultCallback2<Boolean> listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
    public void addTagAsync(String tag) {
        MainThreadRunner.post(() -> addTag(tag), false);
    }
    public boolean isActive() {
        // refresh is called on the holder before active is read.
        stateHolder.refresh();
        return stateHolder.active;
    }
    /**
     * Null listeners are ignored. The list allows duplicates, so a listener added twice is
     * notified twice and needs two removals.
     */
    public void addListener(ResultCallback2<Boolean> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
