/*
 * Subclasses build one DownloadListener per request and activity in createListener; the public
 * callbacks field is assigned from outside and stays on the task.
 */
package unnamed;

import android.app.Activity;

/**
 * An update download: the subclass makes the listener that is told how the request's download goes; the
 * update's callbacks (its installer) stay with the task.
 */
public abstract class BaseDownloadTask {
    public UpdateCallbacks callbacks;

    public abstract DownloadListener createListener(DownloadRequest request, Activity activity);
}
