/*
 * Implements all thirteen AdEventListener callbacks with no effect. It can be passed wherever a
 * listener is required but no reaction is wanted. No method reads its arguments or any state. Each
 * method only takes two consecutive clock readings and prints their difference with decoded text
 * when it passes a fixed constant.
 */
package unnamed;

/**
 * Listener whose callbacks do nothing.
 */
public class NoOpAdListener implements AdEventListener {
    @Override
    public void onAdShow() {
        long l = System.currentTimeMillis();
        // Difference of two back-to-back clock reads, usually 0 or a few milliseconds.
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onAdShowFailed() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * adData is ignored, so null or any data object is accepted.
     */
    @Override
    public void onAdDataLoaded(AdData2 adData) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onAdDismissed() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * pageInfo is not read; the call has no result.
     */
    @Override
    public void onError(PageInfo pageInfo) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onRewardFinish() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Like onError, this accepts any PageInfo, null included, and does nothing with it.
     */
    @Override
    public void onEvent(PageInfo pageInfo) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onVideoFinish() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onAdClicked() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onAdClosed() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * The failure message s is not read, so a null or empty string is fine.
     */
    @Override
    public void onAdFailed(String s) {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    @Override
    public void onAdLoaded() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Last callback, with the same clock-only body as the rest.
     */
    @Override
    public void onSkippedVideo() {
        long l = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l;
        if (l1 > 1715240145669L)
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
