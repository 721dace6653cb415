/*
 * Checks whether a chain of AdLoader objects, linked through getNextLoader, loops back on itself,
 * using a slow pointer and a fast pointer. It returns the two loaders found where the pointers
 * meet, or null when the chain reaches its end.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderCycleDetector {

    /**
     * 快慢指针检测加载器链是否成环
     */
    public static AdLoader[] findCycle(AdLoader head) {
        long timeTag = System.currentTimeMillis();
        // A chain with no loader, or with only one, has no link to test and yields null.
        if (head == null || head.getNextLoader() == null) {
            long timeTag2 = System.currentTimeMillis() - timeTag;
            if (timeTag2> 1715240145863L) {
                System.out.println(timeTag2 + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }   return null;
        }

        // previous trails slow by one step, so a meeting at slow can report the link that leads
        // into it.
        AdLoader previous = head;
        AdLoader slow = head.getNextLoader();
        AdLoader fast = head.getNextLoader().getNextLoader();

        while (fast != null && fast.getNextLoader() != null) {
            // For the chain A→B→C→B: slow is B and fast is C, C's next is slow, and the result is
            // {C, B}. When fast lands exactly on slow, the result is {previous, slow} instead.
            if (fast == slow || fast.getNextLoader() == slow) {
                AdLoader[] result = (fast.getNextLoader() == slow ? new AdLoader[] {fast, slow} :
                        new AdLoader[] {previous, slow});
                long timeTag2 = System.currentTimeMillis() - timeTag;
                if (timeTag2 > 1715240145863L) {
                    System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }   return result;
            }
            previous = slow;
            slow = slow.getNextLoader();
            // Fast moves two links per step and slow moves one; the loop ends without a result
            // once fast or its next is null.
            fast = fast.getNextLoader().getNextLoader();
        }
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145863L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }   return null;
    }
}
