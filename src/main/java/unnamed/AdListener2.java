/*
 * Per-ad lifecycle callback covering load outcome, display, interaction, reward and close; of the
 * failures, only a load failure carries a message.
 */
package unnamed;

/**
 * Listener of one ad: loaded or failed, shown or failed to show, clicked, rewarded, video finished, closed.
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShow();

    void onAdShowFailed();

    void onAdClicked();

    void onAdDismissed();

    void onRewardFinish();

    void onVideoFinish();

    void onAdClosed();

    void onSkippedVideo();
}
