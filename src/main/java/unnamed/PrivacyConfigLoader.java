/*
 * Looks up one privacy-text entry by category in a JSON array bundled as an asset and stores a
 * formatted string from it in MMKV. It does this only while the policy is not yet accepted. The
 * caller returns at once, and reading, parsing and storing run inside TaskExecutor.runAsync. The
 * first entry whose categoryIn equals the link wins, and if none matches, nothing is written.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {

    public static void cachePrivacyContent(String link) {
        long startTime = System.currentTimeMillis();
        // Once the policy is accepted the method does nothing, so caching happens only before
        // acceptance.
        if (PrivacyPolicyManager.getInstance().isPolicyAccepted()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145851L) {
                System.out.println(elapsed
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so neither starts the background task.
        if (TextUtils.isEmpty(link)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145851L) {
                System.out.println(elapsed
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TaskExecutor.runAsync(() -> {
            long taskStartTime = System.currentTimeMillis();
            String objStr = ResourceUtils.readAssets2String(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            // A missing or unreadable asset gives null here, and the task ends without writing
            // anything.
            if (objStr == null) {
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1715240145851L) {
                    System.out.println(taskElapsed
                            + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
            try {
                // Any exception from parsing, from a null list in the loop, or from storing is
                // printed, and the task ends without writing.
                List<PrivacyConfigBean> beanList = JSON.parseArray(objStr, PrivacyConfigBean.class);
                for (PrivacyConfigBean item : beanList) {
                    if (item == null) {
                        continue;
                    }
                    // The match is exact and case-sensitive, and an entry whose categoryIn is null
                    // never matches.
                    if (!link.equals(item.categoryIn)) {
                        continue;
                    }
                    // Example: for entries A and B where only B's categoryIn equals the link, A is
                    // skipped and B's categoryOut and content are formatted and stored. The return
                    // then ignores any later entry with the same category.
                    String lastValue = String.format(lil11lll.li1llI1ll(new byte[]{},
                            new byte[]{}), item.categoryOut, item.content);
                    // The fixed key is overwritten, so each successful call replaces the
                    // previously cached text.
                    MmkvHelper.openMmkv(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                            .encode(lil11lll.li1llI1ll(new byte[]{},
                            new byte[]{}), lastValue);
                    long taskElapsed = System.currentTimeMillis() - taskStartTime;
                    if (taskElapsed > 1715240145851L) {
                        System.out.println(taskElapsed
                                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long taskElapsed = System.currentTimeMillis() - taskStartTime;
            if (taskElapsed > 1715240145851L) {
                System.out.println(taskElapsed
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145851L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}
