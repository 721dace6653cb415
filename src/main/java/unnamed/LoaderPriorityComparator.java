/*
 * Orders AdLoader objects by their priority values, with the numeric ordering delegated to the
 * inherited compare2; compare adapts the raw Comparator interface to compareLoaders.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class LoaderPriorityComparator extends DoubleComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        long startTime = System.currentTimeMillis();
        // Both arguments are cast, so any element that is not an AdLoader throws
        // ClassCastException.
        int result = compareLoaders((AdLoader) obj, (AdLoader) obj2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareLoaders(AdLoader adLoader, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        // A null loader is given priority -1.0 so compare2 always receives two numbers; for
        // example, null against a loader of priority 2.0 compares -1.0 with 2.0.
        double priority = adLoader != null ? adLoader.getPriority() : -1.0d;
        double otherPriority = adLoader2 != null ? adLoader2.getPriority() : -1.0d;
        // The same instance, or two nulls, returns 0 without calling compare2.
        if (adLoader == adLoader2) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145547L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int result = compare2(priority, otherPriority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145547L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
