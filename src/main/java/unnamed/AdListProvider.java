/*
 * Builds one waterfall layer's candidates. The position configuration and log labels go in through
 * setters. The list methods take and return candidate lists, so building, loader creation and eCPM
 * ranking can be chained, and loadAsync delivers the finished list.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * 为一层瀑布流提供按 eCPM 排好序、已创建加载器的候选广告列表。
 */
public interface AdListProvider {

    void loadAsync(ResultCallback4<List<AdCandidate>> callback);

    List<AdCandidate> rankByEcpm(List<AdCandidate> sortValue);

    List<AdCandidate> buildAdItems();

    void setPositionConfig(PositionConfigBean config);

    void setLogInfo(String tag, String prefix);

    List<AdCandidate> loadAdLoaders(List<AdCandidate> sortValue);

    List<AdCandidate> sortAds(List<AdCandidate> adItems, Comparator<AdCandidate> comparator);
}
