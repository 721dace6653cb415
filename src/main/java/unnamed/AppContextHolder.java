/*
 * Holds one process-wide Application so code without a Context of its own can reach the
 * application context. setApplication must run first, at app start; until then getContext throws
 * while getApplication returns null. setApplication also hands the Application to
 * BuildPaths.Refresher.refreshPaths.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Application上下文管理类，需要在Application中先调用{@link #setApplication(Application)}方法。
 */
public class AppContextHolder {

    /**
     * Static, so every caller shares this one reference; it stays null until setApplication runs.
     */
    private static Application application;

    /**
     * 获取Application的上下文对象，在此对象之前应该先调用{@link #setApplication(Application)}，否则将抛{@link IllegalStateException}异常。
     *
     * @return Context
     */
    public static Context getContext() {
        long startTime = System.currentTimeMillis();
        // Fails fast rather than returning null, so callers never get a null Context back from
        // this method.
        if (application == null) {
            IllegalStateException exception = new IllegalStateException(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146114L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        // Returns the application-level context from the stored Application, not the Application
        // object itself.
        Context applicationContext = application.getApplicationContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146114L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    /**
     * Unlike getContext this never throws; it returns null before setApplication has been called.
     */
    public static Application getApplication() {
        return application;
    }

    /**
     * 设置当前App的Application对象。在App启动时调用。
     *
     * @param application 应用的Application对象
     */
    public static void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        // Stored before the path refresh so that anything refreshPaths reads through this holder
        // already sees the new Application.
        AppContextHolder.application = application;
        ((BuildPaths.Refresher) null).refreshPaths(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146114L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }
}
