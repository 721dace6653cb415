/*
 * Hosts a child fragment obtained through ARouter and keeps a process-wide "load finished" flag
 * with a queue of waiting callbacks. onViewCreated clears the flag and asks
 * DramaRouterPath.fuLiPage for a string. It builds the child with that string and hands it to
 * addFragment, which places it in R.id.container and attaches a WebViewCallback when it starts as
 * a CommonWebViewFragment. whenFragmentLoaded and notifyFragmentLoadFinish share the flag and
 * queue under the companion's lock, so a callback either runs at once or waits for the next
 * notify. Back presses go to the child.
 */
package com.syvetor.drama.fuli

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
import unnamed.FragmentUtils
import unnamed.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {

    /**
     * Stays null until the fuLiPage callback runs, or if navigation returns null.
     */
    private var fuliFragment: LayoutBaseFragment ?= null

    companion object{
        /**
         * Static, so the queue is shared by every instance of this fragment.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<(() -> Unit)>()
        /**
         * Reset to false on each onViewCreated and set to true only by notifyFragmentLoadFinish.
         */
        private val isFragmentLoadFinish = AtomicBoolean(false)
        fun getFragmentLoadFinish(): AtomicBoolean {
            return isFragmentLoadFinish
        }


        /**
         * Runs the queued callbacks in insertion order on the calling thread and then empties the
         * queue. It sets the flag last, inside the lock, so a concurrent whenFragmentLoaded either
         * queues before the drain or runs directly after it.
         */
        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    for (fragmentLoadFinishCallback in fragmentLoadFinishCallbacks) {
                        fragmentLoadFinishCallback.invoke()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                getFragmentLoadFinish().set(true)
            }
        }

        // Runs the callback now if loading has finished, otherwise queues it until it does
        fun whenFragmentLoaded(callback: () -> Unit) {
            synchronized(this) {
                if (getFragmentLoadFinish().get()) {
                    callback()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }
            }
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    /**
     * When there is no child yet, this returns false and leaves the back press to the host.
     */
    override fun onBackPressed(): Boolean {
        return fuliFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that callbacks registered after this view is created wait for a new notify.
        isFragmentLoadFinish.set(false)

        DramaRouterPath.instance.fuLiPage {
            fuliFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation() as LayoutBaseFragment?

            fuliFragment?.let {
                addFragment(it)
            }
        }
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Stops when FragmentUtils.isFragmentGone reports true for this fragment and its parent,
        // so no transaction is started.
        if (FragmentUtils.isFragmentGone(this, parentFragment)) {
            return
        }

        // Passing false means only direct children of childFragmentManager are reported. A new
        // callback is registered on each addFragment call.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setWebViewCallback(WebViewCallback())
                }
            }
        }, false)
        // replace drops any previous child in the container. commitAllowingStateLoss still commits
        // after state is saved, but the transaction is then not restored.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }
}
