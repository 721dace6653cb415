/*
 * Static facade over the PageRouter singleton: every method forwards its arguments unchanged and
 * in order to one PageRouter method and times the call. resolveStatus returns the int from
 * firstHandledResult; recordEvent, reportIds and reportEvent return nothing and forward to
 * broadcastEvent, dispatchPageUpdate and dispatchRecord. Like the loader, each method prints the
 * elapsed milliseconds when they exceed a fixed bound.
 */
package unnamed;

import java.util.List;

public class StrategyDelegate {

    /**
     * The returned status is whatever firstHandledResult yields for these five arguments; this
     * method adds no default or check of its own.
     */
    public static int resolveStatus(String str1, String str2, String str3, boolean bool1, boolean bool2) {
        long start = System.currentTimeMillis();
        int result = PageRouter.getInstance()
                .firstHandledResult(str1, str2, str3, bool1, bool2);
        long use = System.currentTimeMillis() - start;
        // The print only happens above this fixed bound; the call result is returned either way.
        if (use > 1715240145666L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void recordEvent(String str1, String str2, String str3) {
        long start = System.currentTimeMillis();
        PageRouter.getInstance().broadcastEvent(str1, str2, str3);
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145666L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The list is handed to dispatchPageUpdate as is, together with the three ints.
     */
    public static void reportIds(int a, int b, int c, List<String> strList) {
        long start = System.currentTimeMillis();
        PageRouter.getInstance().dispatchPageUpdate(a, b, c, strList);
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145666L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportEvent(String str1, String str2, String str3, int a, String str4) {
        long start = System.currentTimeMillis();
        PageRouter.getInstance().dispatchRecord(str1, str2, str3, a, str4);
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145666L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
