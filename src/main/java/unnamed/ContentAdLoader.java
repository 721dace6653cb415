/*
 * Declares a loader type that joins AppBootstrap and ContentAdPresenter. Its one nested
 * implementation inherits from AppBootstrap.DefaultCode and answers load by ignoring the activity,
 * sensor and config and writing a single detailed error log.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentAdLoader extends AppBootstrap, ContentAdPresenter {

    final class ContentAdLoaderImpl extends AppBootstrap.DefaultCode implements ContentAdLoader {

        @Override
        public void load(Activity activity, Sensor sensor, ContentConfig config) {
            LogUtils.logErrorDetailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
