/*
 * Outcome callback for a position-config request: either the config, or an error code and message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置请求的回调：拿到配置，或请求失败(错误码、原因)。由 {@link AdPositionConfigManager} 回调。
 */
public interface AdSourcePool {

    void onConfigLoaded(PositionConfigBean config);

    void onConfigFailed(int code, String message);
}
