/*
 * Hosts a web-view child fragment in the mine tab and exposes a process-wide "load finished"
 * signal. onViewCreated resets the shared flag, builds the child through ARouter and swaps it into
 * the container. Once that child starts, a WebCallback is attached to its web view. Callers use
 * whenFragmentLoaded to run work immediately if the flag is set, or to queue it.
 * onFragmentLoadFinish drains the queue and sets the flag. The flag and queue live in the
 * companion, so every instance of this fragment shares them.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment() {


    private var mineFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    /**
     * Back presses go to the hosted child; with no child the press is reported as not handled.
     */
    override fun onBackPressed(): Boolean {
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the shared flag so callbacks registered while the new child loads are queued
        // rather than run at once.
        isFragmentLoadFinish.set(false)
        mineFragment =
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.webPath
            )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment

        mineFragment?.let { addFragment(it) }
    }

    private fun addFragment(fragment: Fragment) {
        // Registered before the transaction so the start of the new child is observed. Passing
        // false limits the callback to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setCallback(WebCallback())
                }
            }
        }, false)
        // Caps the child at RESUMED. commitAllowingStateLoss avoids an exception when state is
        // already saved.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }

    companion object {

        /**
         * Pending callbacks, filled only while isFragmentLoadFinish is false.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()
        private val isFragmentLoadFinish = AtomicBoolean(false)


        fun onFragmentLoadFinish() {
            // Shares a lock with whenFragmentLoaded, so no callback can be queued between draining
            // the list and setting the flag.
            synchronized(this@Companion) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    fragmentLoadFinishCallbacks.forEach {
                        it.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }

        fun getIsFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }


        /**
         * 注意 传入的回调只执行1次
         */
        fun whenFragmentLoaded(xd: () -> Unit) {
            // Checking the flag and queuing happen under one lock, so a callback is either run
            // here or later by onFragmentLoadFinish, not both.
            synchronized(this@Companion) {
                if (isFragmentLoadFinish.get()) {
                    xd.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(xd)
                }
            }
        }
    }
}
