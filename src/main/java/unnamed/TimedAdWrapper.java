/*
 * Extends LoaderCache with a fixed channel name and wraps each size and loader operation in the
 * same timing pattern. Every override delegates straight to the superclass, so the cache contents,
 * limits and add or remove results come from LoaderCache. Output appears only when a call's
 * elapsed milliseconds pass the fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class TimedAdWrapper extends LoaderCache {
    /**
     * Set once in the constructor and returned by getChannelName; the constructor does no null
     * check.
     */
    private final String channelName;

    public TimedAdWrapper(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int getSize() {
        long currentTimeMillis = System.currentTimeMillis();
        int size = super.getSize();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145727L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return size;
    }

    @Override
    public void removeLoader(AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // The boolean flag is passed through unchanged; its meaning is settled by LoaderCache.
        super.removeLoader(adLoader, z);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145727L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setMaxSize(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setMaxSize(i);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145727L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean addLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever LoaderCache reports for the add, with no added checks here.
        boolean addLoader = super.addLoader(adLoader);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145727L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return addLoader;
    }

    @Override
    public String getChannelName() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = this.channelName;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1715240145727L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
