/*
 * Pairs a tab's title with the fragment that fills its ViewPager page.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A tab of a ViewPager page list: its title and the fragment of its page.
 */
public interface TabPageItem {

    String title();

    Fragment getFragment();
}
