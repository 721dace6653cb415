/*
 * Holds one waterfall entry's config, rank, loader and bidding details as open mutable fields with
 * no logic.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 瀑布流中的一个候选广告：配置项、按 eCPM 得到的排名(价格相同排名相同)、为它创建的加载器、是否已发起请求。
 */
public class AdCandidate {

    public PositionConfigBean.PositionConfigItem item;

    /**
     * eCPM 排名，从 1 开始；{@link AdLoadScheduler} 按它分批加载。
     */
    public int index;

    public AdLoader loader;

    /**
     * Atomic, so a compareAndSet from false to true lets exactly one caller claim the request for
     * this candidate.
     */
    public final AtomicBoolean requested = new AtomicBoolean(false);

    /** The level's bidding result for this candidate's platform. */
    public AdParams2.PlaceResult placeResult;

    /** The price band of that result the candidate's ecpm falls in. */
    public Report.Dimensions dimensions;
}
