/*
 * Gives every ad event an empty default, so a subclass overrides only the events it needs and the
 * rest are dropped; AdComponent.setCallback hands it to the request.
 */
package unnamed;

/**
 * Caller's callback of one ad request: each event answers with nothing unless the caller overrides it.
 */
public abstract class AdCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShowed() {
    }

    public void onAdDisplayed() {
    }

    public void onAdExposure() {
    }

    public void onAdClicked() {
    }

    public void onReward() {
    }

    public void onVideoFinished() {
    }

    public void onAdSkipped() {
    }

    public void onAdError(StatusInfo status) {
    }

    public void onAdDismiss() {
    }

    public void onAdClosed() {
    }
}
