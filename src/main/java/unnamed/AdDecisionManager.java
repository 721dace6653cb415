/*
 * Declares the load decision service; init takes a context first, and both lookups promise a
 * non-null holder rather than null.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 决定某个广告位此次是否加载、加载哪份配置。实现见 {@link AdDecisionManagerImpl}。
 */
public interface AdDecisionManager {

    @NonNull
    PositionConfigHolder getLoadDecision(String positionId, boolean isMainProcess);

    void markLoaded(String positionId, int type);

    @NonNull
    PositionConfigHolder getAdResult(String sid, int code);

    void init(Context context);

    boolean isAdAvailable(String s);
}
