/*
 * Implementations map a position item's ad type to their own loader, wiring in the controller,
 * listener, session and scene id. A null result means that platform does not support the type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的加载器工厂：按广告位配置项的广告类型创建该平台的加载器，不支持时返回 null。
 * 平台注册时在 {@link AdInfo3} 中给出工厂类，由 {@link AdLoaderFactory7} 反射创建。
 */
public interface AdLoaderFactory {

    AdLoader createLoader(Context context, AdBaseController controller,
                          PositionConfigBean.PositionConfigItem positionConfig,
                          AdListener2 adListener, AdCallback3 session, String scenesId);
}
