/*
 * Declares a launcher that joins AppBootstrap and ContentTarget and adds an enabled flag.
 * DefaultLauncher is a fallback that reports itself disabled and whose launch only logs an error,
 * leaving the activity, request and config untouched.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher extends AppBootstrap, ContentTarget {
  boolean isEnabled();

  final class DefaultLauncher extends AppBootstrap.DefaultCode implements ContentLauncher {
    @Override
    public boolean isEnabled() {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240151005L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }

    @Override
    public void launch(Activity activity, ContentRequest interactionParams, ContentConfig contentConfig) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      LogUtils.logErrorDetailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240151005L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
