/*
 * Orders two doubles so that larger values come first, returning only -1 or 1, and times each
 * call, printing the elapsed time only past a fixed threshold.
 */
package unnamed;

/**
 * comparator
 */
public class DoubleComparator {

    /**
     * Returns -1 when the first value is greater than the second, otherwise 1.
     */
    public int compare2(double first, double second) {
        long __originStart__ = System.currentTimeMillis();
        // Equal inputs return 1, the same as the smaller-first case, so the result is never 0. NaN
        // fails both tests, lands in the final branch and also returns 1. For example,
        // compare2(3.0, 3.0) and compare2(2.0, 3.0) both give 1.
        if (first == second) {
            long __star = System.currentTimeMillis() - __originStart__;
            if(__star > 1715240145547L){
                System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        } else if (first > second) {
            long __star = System.currentTimeMillis() - __originStart__;
            if(__star > 1715240145547L){
                System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        } else {
            long __star = System.currentTimeMillis() - __originStart__;
            if(__star > 1715240145547L){
                System.out.println(__star + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
    }
}
