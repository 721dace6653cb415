/*
 * loadInfo needs only a Context, not an Activity, together with the ContentParams and the
 * ContentConfig that pick the content.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容模块：按配置加载资讯内容。
 */
public interface ContentCallback {

    void loadInfo(Context context, ContentParams textConfig, ContentConfig contentConfig);
}
