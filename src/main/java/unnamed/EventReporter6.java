/*
 * Wraps one reporting sink in a lazily created singleton. track passes an event to the delegate
 * unless a filter rejects it; a rejected event only produces a debug log. bindActivityCallbacks
 * stores that filter and registers lifecycle callbacks on the application. Those callbacks count
 * started activities and call flush, which forwards to the delegate, when the count falls to zero.
 * Until bindActivityCallbacks runs, the filter is null, so every tracked event passes through.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 事件上报包装，未被过滤器拦截的事件交给委托对象上报，
 * 应用退到后台时刷新
 */
public final class EventReporter6 implements EventSink {
    private final EventSink delegate;
    /**
     * Volatile lets the double-checked locking in getInstance publish only a fully constructed
     * instance to other threads.
     */
    private static volatile EventReporter6 instance;
    /**
     * Null until bindActivityCallbacks runs. Each later call replaces the filter that track
     * consults.
     */
    private EventFilter filter;

    /**
     * Only the first call's context reaches the constructor. Later calls ignore their argument and
     * return the same instance.
     */
    public static EventReporter6 getInstance(Context context) {
        long _st = System.currentTimeMillis();
        try {
            // The unlocked check keeps the common path free of locking. The second check inside
            // the lock stops two racing first callers from both constructing.
            if (instance == null) {
                synchronized (EventReporter6.class) {
                    if (instance == null) {
                        instance = new EventReporter6(context);
                    }
                }
            }
            return instance;
        } finally {
            long _ct = System.currentTimeMillis() - _st;
            if (_ct > 1715240145354L) {
                System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private so instances come only from getInstance. The delegate is fixed here for the
     * singleton's lifetime.
     */
    private EventReporter6(Context context) {
        this.delegate = new SensorsReporter(context);
    }

    @Override
    public void flush() {
        long _st = System.currentTimeMillis();
        delegate.flush();
        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145354L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call registers another callback object with its own counter. After two calls, both
     * objects reach zero together and each flushes. The application comes from the AppApplication
     * plugin, so that plugin must already be registered.
     */
    public void bindActivityCallbacks(final EventFilter filter) {
        long _st = System.currentTimeMillis();
        this.filter = filter;

        PluginRegistry.getPlugin(AppApplication.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // 当前处于 started 状态的 Activity 数量
            private int activeCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long _st = System.currentTimeMillis();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long _st = System.currentTimeMillis();
                // The counter only sees starts that happen after registration. A stop for an
                // activity started earlier takes it below zero, and flushWhenHidden treats that as
                // hidden too.
                activeCount++;
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long _st = System.currentTimeMillis();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long _st = System.currentTimeMillis();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long _st = System.currentTimeMillis();
                activeCount--;
                // Runs on every stop, but flushes only when no started activity remains. Going
                // from activity A to B starts B (count 2) before A stops (count 1), so nothing is
                // flushed. Leaving the last activity brings the count to 0 and flushes.
                flushWhenHidden();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // 没有可见的 Activity 时刷新上报
            private void flushWhenHidden() {
                long _st = System.currentTimeMillis();
                // Testing for a count above zero, rather than equal to zero, means a negative
                // count also leads to a flush.
                if (activeCount > 0) {
                    long _ct = System.currentTimeMillis() - _st;
                    if (_ct > 1715240145354L) {
                        System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // The anonymous class has no flush of its own, so this calls EventReporter6.flush,
                // which forwards to the delegate.
                flush();

                long _ct1 = System.currentTimeMillis() - _st;
                if (_ct1 > 1715240145354L) {
                    System.out.println(_ct1 + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long _st = System.currentTimeMillis();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long _st = System.currentTimeMillis();
                long _ct = System.currentTimeMillis() - _st;
                if (_ct > 1715240145354L) {
                    System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }
        });

        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145354L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String eventName, JSONObject eventParam) {
        long _st = System.currentTimeMillis();
        // A filter is consulted only once one is set. isFiltered returning true drops the event
        // here.
        if (filter == null || !filter.isFiltered(eventName, eventParam)) {
            delegate.track(eventName, eventParam);
        } else {
            // The dropped event never reaches the delegate. Only its name is written to the debug
            // log.
            AppLog.debugChunked(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + eventName + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        long _ct = System.currentTimeMillis() - _st;
        if (_ct > 1715240145354L) {
            System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
