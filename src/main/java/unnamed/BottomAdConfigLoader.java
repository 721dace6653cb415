/*
 * Parses a JSON string held in a field into a BottomAdPoolConfig, hands it to an optional
 * callback, then prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdConfigLoader {

    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Runs synchronously on the caller's thread; with a null callback the config is still parsed
     * but discarded.
     */
    public void loadConfig(BiddingCallback<BottomAdPoolConfig> callback) {
        long start = System.currentTimeMillis();

        BottomAdPoolConfig config = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        if (callback != null) {
            callback.onSuccess(config);
        }

        long end = System.currentTimeMillis();
        long consume = end - start;
        if (consume > 1715240145702L) {
            System.out.println(consume + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
