/*
 * Gives fragments a back-key hook that returns false by default, leaving the key to the hosting
 * page.
 */
package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment of the app: the page that hosts it hands the back key to it first.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * @return true if the fragment handled the back key, false to let its page handle it
     */
    public boolean onBackPressed() {
        return false;
    }
}
