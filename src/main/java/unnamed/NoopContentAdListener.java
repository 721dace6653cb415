/*
 * Implements the ContentAdListener callbacks as no-ops, for places that require a listener but
 * want no reaction. Each method only measures its own run time and prints it when it passes a
 * fixed threshold. No state is kept, and all arguments are ignored.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public class NoopContentAdListener implements ContentAdListener {
    @Override
    public void onAdError(ContentAdType contentAdType, String msg) {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdDismiss() {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClick(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShow(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequest(ContentAdType contentAdType) {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    @Override
    public void onLoaded() {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String msg) {
        long start = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - start > 1715240151015L) {
            System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
