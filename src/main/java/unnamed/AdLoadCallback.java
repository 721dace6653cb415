/*
 * Narrows AdCallback's events to this class's own hooks. Subclasses must implement the five
 * abstract load, show, reward and close hooks, while impression and click are optional no-ops.
 * Each AdCallback override forwards one-to-one, so these overrides are the only link between the
 * two sets of names.
 */
package unnamed;

/**
 * An {@link AdCallback} for a caller that only wants to know whether the ad loaded, showed, ended or closed.
 */
public abstract class AdLoadCallback extends AdCallback {

    public abstract void onAdLoadSuccess();

    public abstract void onAdLoadFailed(String error);

    public abstract void onAdValidated();

    public abstract void onAdCheckResult();

    public abstract void onAdExpiredCheck();

    public void onAdImpression() {
    }

    public void onAdClick() {
    }

    @Override
    public void onAdLoaded() {
        onAdLoadSuccess();
    }

    @Override
    public void onAdFailed(String msg) {
        onAdLoadFailed(msg);
    }

    @Override
    public void onAdShowed() {
        onAdValidated();
    }

    @Override
    public void onReward() {
        onAdCheckResult();
    }

    @Override
    public void onAdClosed() {
        onAdExpiredCheck();
    }

    @Override
    public void onAdClicked() {
        onAdClick();
    }

    @Override
    public void onVideoFinished() {
        onAdImpression();
    }
}
