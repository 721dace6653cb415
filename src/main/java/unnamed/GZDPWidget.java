/*
 * The play screen calls these to refresh and scroll the page, seek within an episode, change the
 * current episode and release the page.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A short-drama detail page of the content SDK, as the play screen drives it.
 */
public interface GZDPWidget {
    void backRefresh();

    boolean canBackPress();

    void destroy();

    int getCurrentDramaIndex();

    Fragment getFragment();

    void seekTo(int index, long time);

    void refresh();

    void scrollToTop();

    void setCurrentDramaIndex(int index);
}
