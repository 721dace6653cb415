package unnamed;

import java.util.Comparator;

public class ValueComparator extends DoubleComparator implements Comparator {


    @Override
    public int compare(Object obj1, Object obj2) {

        long start = System.currentTimeMillis();
        int result = compareValues((AdSourceInfo) obj1, (AdSourceInfo) obj2);


        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145547L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }


    /**
     * Compares two sources by their price.
     *
     * @param lhs the first source
     * @param rhs the second source
     * @return 0 for the same instance, else the result of comparing the prices
     */
    public int compareValues(AdSourceInfo lhs, AdSourceInfo rhs) {


        long start = System.currentTimeMillis();
        double sourceInfo1 = lhs.ratio;
        double sourceInfo2 = rhs.ratio;
        if (lhs == rhs) {

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145547L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
        int comp = compare2(sourceInfo1, sourceInfo2);


        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145547L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return comp;
    }
}
