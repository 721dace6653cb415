/*
 * Adapts a DailyStatusChecker to the LoggableReleasable interface. setApplication stores the
 * application and creates the checker, and reset and queryStatus forward to it, so setApplication
 * must run first or those calls fail with a NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class SdkInitializer2 extends ApplicationHolder implements LoggableReleasable {
    private DailyStatusChecker sdkManager;

    @Override
    public void setApplication(Application application) {
        long startTime = System.currentTimeMillis();
        super.setApplication(application);
        // Each call builds a fresh checker, dropping any state held by the previous one.
        this.sdkManager = new DailyStatusChecker();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reset(Context context) {
        long startTime = System.currentTimeMillis();
        this.sdkManager.reset(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryStatus(Callback2<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // The callback is passed through unchanged; when it fires is decided by the checker, not
        // here.
        this.sdkManager.queryStatus(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145955L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
