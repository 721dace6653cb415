/*
 * Orders TimedLoader entries from the highest to the lowest value reported by each entry's loader,
 * for use when sorting.
 */
package unnamed;

import java.util.Comparator;

public class DescendingValueComparator implements Comparator {

    /**
     * Raw Comparator: any argument that is not a TimedLoader throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        int result = compareEntries((TimedLoader) o1, (TimedLoader) o2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Swapped arguments reverse natural order: 3.0 and 5.0 give compare(5.0, 3.0) = 1, placing 5.0
     * first; NaN counts as largest and sorts first.
     */
    public int compareEntries(TimedLoader entry1, TimedLoader entry2) {
        long startTime = System.currentTimeMillis();
        double value1 = entry1.loader.getValue();
        double value2 = entry2.loader.getValue();
        int result = Double.compare(value2, value1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
