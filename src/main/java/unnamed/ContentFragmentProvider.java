/*
 * Declares the contract for loading content by a config id and creating the Fragment that shows
 * it, with a no-op provider nested inside. EmptyContentProvider reports ContentType.UNKNOWN, never
 * calls the load listener and hands back a bare Fragment, so callers can hold it where no real
 * source exists.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容加载与页面创建接口
 */
public interface ContentFragmentProvider extends TypedSource {
    /**
     * Results arrive through the given listener rather than a return value; the empty provider
     * never invokes it, so anyone waiting on it gets no callback.
     */
    void loadContent(String configId, ContentLoadListener callback);

    /**
     * The empty provider ignores configId and returns a new plain Fragment on each call.
     */
    Fragment createFragment(String configId);

    /**
     * 空实现
     */
    final class EmptyContentProvider implements ContentFragmentProvider {
        @Override
        public ContentType getType() {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - start > 1715240151000L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // UNKNOWN marks this provider as having no real content source.
            return ContentType.UNKNOWN;
        }

        @Override
        public void loadContent(String configId, ContentLoadListener callback) {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - start > 1715240151000L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment createFragment(String configId) {
            long start = System.currentTimeMillis();
            final Fragment fragment = new Fragment();
            long end = System.currentTimeMillis();
            if (end - start > 1715240151000L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        /**
         * Nothing is held here, so there is nothing to release.
         */
        @Override
        public void onDestroy() {
            long start = System.currentTimeMillis();
            long end = System.currentTimeMillis();
            if (end - start > 1715240151000L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
