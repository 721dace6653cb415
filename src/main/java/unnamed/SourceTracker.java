package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts the loaders a position's chain is built from, per ad source, and hands the tally to the chain's
 * request log once the chain is built.
 */
public class SourceTracker {

    private final String positionKey;
    /**
     * LinkedHashMap keeps first-seen order, so the log lists sources in the order they were bound.
     */
    private final Map<String, Integer> sourceCounts = new LinkedHashMap<>();

    public SourceTracker(String positionKey) {
        this.positionKey = positionKey;
    }

    public void track(AdLoader loader) {
        if (loader == null) {
            return;
        }
        String source = loader.getSourceName();
        Integer count = sourceCounts.get(source);
        // Null loaders are skipped; a repeated source raises its count, e.g. two loaders from "a"
        // and one from "b" give {a=2, b=1}.
        sourceCounts.put(source, count == null ? 1 : count + 1);
    }

    public void bindSource(AdLoader loader) {
        track(loader);
    }

    public void propagateSource(AbstractAdChain chain, String positionKey) {
        if (chain == null || chain.host == null) {
            return;
        }
        // The argument key wins over the constructor's when it is non-null; the map's toString
        // appends the tally, e.g. "pos1{a=2, b=1}".
        chain.host.appendLog((positionKey != null ? positionKey : this.positionKey) + sourceCounts);
    }
}
