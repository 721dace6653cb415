/*
 * Declares a content loader as the union of AppBootstrap, ContentCallback and ContentAdPresenter,
 * plus an isEnabled switch. NopContentLoader builds on AppBootstrap.DefaultCode as an inert
 * implementation. It reports itself disabled, and both load entry points only write a debug log
 * line. It can stand in wherever a ContentLoader2 is required but no real loading should happen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader2 extends AppBootstrap, ContentCallback, ContentAdPresenter {
    boolean isEnabled();
    final class NopContentLoader extends AppBootstrap.DefaultCode implements ContentLoader2 {

        @Override
        public boolean isEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240151005L)
                System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
            // Always false, so callers that check isEnabled can skip this loader.
            return false;
        }

        @Override
        public void loadInfo(Context context, ContentParams textConfig, final ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // All arguments are ignored; no content is fetched and the contentConfig is never
            // called back.
            LogUtils.logDebug(StringUtil.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240151005L)
                System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void load(Activity activity, Sensor sensor, final ContentConfig contentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // The activity and sensor are unused; only the debug line is logged.
            LogUtils.logDebug(StringUtil.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240151005L)
                System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        }
    }
}
