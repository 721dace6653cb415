/*
 * Keeps the application and feature config passed to init, and runs a one-time initialization
 * through checkInit. Subclasses override nativeInit; the base version returns false, so checkInit
 * tries again on every call until an override succeeds.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseInitializer implements AppBootstrap {

    public Application mApplication;
    public FeatureConfig mContentParams;
    public boolean mInit;

    /**
     * 尝试初始化
     */
    public boolean checkInit() {
        // Once mInit is true, nativeInit never runs again. A false result leaves mInit unset, so
        // the next call retries.
        if (mInit) {
            return true;
        }
        mInit = nativeInit(mApplication, mContentParams);
        return mInit;
    }

    /**
     * Overrides must call super so the fields are set before checkInit passes them to nativeInit.
     */
    @CallSuper
    @Override
    public void init(Application application, FeatureConfig contentParams) {
        this.mApplication = application;
        mContentParams = contentParams;
    }

    @Override
    public Context getApplicationContent() {
        return mApplication;
    }


    /**
     * 初始化
     *
     * @param application
     * @param contentParams
     * @return
     */
    public boolean nativeInit(Application application, FeatureConfig contentParams) {
        return false;
    }
}
