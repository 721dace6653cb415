/*
 * A single load call takes the host Activity, a Sensor and the ContentConfig that picks what to
 * show.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容模块：在页面中展示内容(及其中的广告)。
 */
public interface ContentAdPresenter {

    void load(Activity activity, Sensor sensor, ContentConfig contentConfig);
}
