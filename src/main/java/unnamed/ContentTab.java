/*
 * Declares a content tab as a typed source that supplies a Fragment and accepts a ContentEvent
 * callback and visibility hints; EmptyContentTab is a fallback that does nothing and reports type
 * UNKNOWN.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentTab extends TypedSource {

    /**
     * 空实现
     */
    final class EmptyContentTab implements ContentTab {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void setCallback(ContentEvent callback) {
            // no implementation
        }


        @Override
        public Fragment getFragment() {
            // Returns a new blank Fragment on every call, so two calls never share an instance.
            return new Fragment();
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void setUserVisibleHint(boolean z) {

        }
    }


    void setCallback(ContentEvent callback);

    Fragment getFragment();

    void setUserVisibleHint(boolean z);
}
