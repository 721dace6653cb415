/*
 * Returns true when a position item should be skipped under the debug platform switches.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 调试时按平台开关过滤广告位配置项。实现见 {@link AdPlatformChecker}。
 */
public interface AdPlatformFilter {

    boolean isBlocked(PositionConfigBean.PositionConfigItem item);
}
