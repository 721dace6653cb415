/*
 * Holds an Application reference for Loggable implementations. setApplication stores it, and
 * getApplication and getApplicationContext both return that same object, so the context returned
 * is the Application itself. Both getters return null until setApplication has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

/**
 * 通用抽象基类
 * 主要作用是提供一个方便的接口，
 * 以便在其他类中访问 Application 上下文。
 */
public abstract class ApplicationHolder implements Loggable {

    /**
     * Because this field is public, it can also be assigned directly without going through
     * setApplication.
     */
    public Application application;

    @Override
    public final Application getApplication() {
        long startTime = System.currentTimeMillis();
        Application application = this.application;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240146144L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return application;
    }

    @Override
    public Context getApplicationContext() {
        long startTime = System.currentTimeMillis();
        Application application = this.application;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240146144L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return application;
    }

    @CallSuper
    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        this.application = application;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240146144L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }
}
