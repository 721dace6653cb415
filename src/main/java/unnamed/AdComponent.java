/*
 * Base of the ad objects callers hold: it keeps the request it was made from, and subclasses
 * supply loading, showing, pausing, resuming and release.
 */
package unnamed;

import android.app.Activity;

/**
 * One caller-facing ad: made from an {@link AdRequest}, it loads, shows, pauses and releases its ad.
 */
public abstract class AdComponent {

    private final AdRequest request;

    public AdComponent(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    public void setCallback(AdCallback callback) {
        // The callback is stored on the request rather than here, so anything that reads the
        // request's listener sees the latest one.
        request.setListener(callback);
    }

    public abstract void showAd(Activity activity, AdRequest adRequest);

    public abstract void reloadAd(Activity activity);

    public abstract boolean isAdReady();

    public abstract void release();

    public abstract void loadAd();

    public abstract void pause();

    public abstract void stopAd();

    public abstract void resume();

    public abstract void resumeWithActivity(Activity activity);

    public abstract AdInfo2 getAdInfo();

    public abstract void preloadAd();
}
