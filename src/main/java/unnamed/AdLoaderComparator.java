/*
 * Wraps an AdLoader so that loaders can be ordered by eCPM, highest first. compareTo casts its
 * argument and delegates to compareByPrice, which reads getEcpm from both wrapped loaders.
 * toString builds a one-line summary from the loader's priority, weight, code id, source name and
 * eCPM.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 表示一个可比较的广告加载器包装，根据其 eCPM
 * 进行比较，以确定优先级。
 */
public class AdLoaderComparator implements Comparable {
    /**
     * Comparison first checks this reference for identity, so two wrappers holding the same loader
     * compare as 0 without reading eCPM.
     */
    public final AdLoader loader;

    public AdLoaderComparator(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        // Passing an object of another type throws ClassCastException here; passing null gets past
        // the cast and then fails in compareByPrice when it reads comparator.loader.
        AdLoaderComparator comparator = (AdLoaderComparator) o;
        // 排序规则
        int result = compareByPrice(comparator);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 比较两个 AdLoaderComparator 对象的价格（eCPM）。
     * 如果是同一个加载器，则返回 0；
     * 如果当前加载器的 eCPM 高于另一个对象，则返回 -1，表示当前对象优先级更高；
     * 否则（包括 eCPM 相等时）返回 1。
     */
    public int compareByPrice(AdLoaderComparator comparator) {
        long startTime = System.currentTimeMillis();
        // The identity check runs before any eCPM read, so the same loader gives 0 even when its
        // eCPM is NaN.
        if (this.loader == comparator.loader) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return 0;
        }
        double myEcpm = this.loader.getEcpm();
        double otherEcpm = comparator.loader.getEcpm();
        // Example: 12.5 against 8.0 gives -1, so an ascending sort puts the 12.5 loader ahead.
        if (myEcpm > otherEcpm) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return -1;
        }
        if (myEcpm < otherEcpm) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            return 1;
        }
        // Reached when neither comparison holds: the two eCPM values are equal, or either one is
        // NaN, because both > and < are false for NaN.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return 1;
    }


    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // getSourceInfo() is dereferenced directly, so a loader whose source info is null throws
        // NullPointerException here.
        String string = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getPriority() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getWeight() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getCodeId() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getSourceInfo().getName() +
                lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getEcpm() +
                "}";
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145717L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return string;
    }
}
