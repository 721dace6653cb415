/*
 * Creates a FilterChain with a null argument and returns it as an EventFilter, printing the
 * elapsed time only past a fixed threshold.
 */
package unnamed;

public class ResultFactory {

    public EventFilter newResult() {
        long timeTag = System.currentTimeMillis();
    FilterChain result = new FilterChain(null);
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145363L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }   return result;
    }
}
