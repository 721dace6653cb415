/*
 * Declares a factory that turns a context, ContentParams and ContentConfig into a
 * ContentFragmentProvider, and that also takes on the AppBootstrap and ContentCallback contracts.
 * The nested default implementation loads nothing. Its createLoader returns a fresh
 * EmptyContentProvider, and its loadInfo only writes a detailed error log, so callers still get a
 * non-null provider.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoaderFactory extends AppBootstrap, ContentCallback {

    ContentFragmentProvider createLoader(@NonNull Context context,
                                         @Nullable ContentParams textConfig,
                                         @Nullable ContentConfig contentConfig);

    /**
     * Gets its AppBootstrap behaviour from AppBootstrap.DefaultCode; both config arguments may be
     * null because neither is read.
     */
    final class DefaultContentLoaderFactory extends AppBootstrap.DefaultCode implements ContentLoaderFactory {

         @Override
            public ContentFragmentProvider createLoader(@NonNull Context context,
                                                        @Nullable ContentParams textConfig,
                                                        @Nullable ContentConfig contentConfig) {
             long start = System.currentTimeMillis();
             // Returns a new empty provider on each call, whatever the arguments hold.
             ContentFragmentProvider.EmptyContentProvider returnEmpty=new ContentFragmentProvider.EmptyContentProvider();
             long endTime = System.currentTimeMillis();
             if (endTime - start > 1715240151004L) {
                 System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
             }
             return returnEmpty;
            }

            @Override
            public void loadInfo(Context context, ContentParams textConfig, ContentConfig contentConfig) {
                long start = System.currentTimeMillis();
                // Reports through LogUtils instead of loading; nothing is returned or thrown to
                // the caller.
                LogUtils.logErrorDetailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - start > 1715240151004L) {
                    System.out.println((endTime - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

}
