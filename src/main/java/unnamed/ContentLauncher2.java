/*
 * Combines AppBootstrap and ContentTarget into one launcher type. Its default implementation's
 * launch only logs a decoded error message and times itself.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher2 extends AppBootstrap, ContentTarget {

    final class DefaultContentLauncher extends AppBootstrap.DefaultCode implements ContentLauncher2 {
        @Override
        public void launch(Activity activity, ContentRequest param2ContentRequest, ContentConfig param2ContentConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            // The activity, request and config are all ignored, so callers that reach this default
            // get no launch at all.
            LogUtils.logErrorDetailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240151006L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
