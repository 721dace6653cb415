/*
 * Hosts one purchase fragment fetched through ARouter, using DramaInnerBuyFragmentB when the user
 * is in any test group and DramaInnerBuyFragment otherwise, and passes it activityPageEntry. The
 * fragment fills the container during onCreate. Its close callback removes it, sets
 * isRemovedFragment, then calls onBackPressed again so the activity exits through its normal back
 * handling. When the activity is destroyed it posts an InnerBuyClosedEvent on the default
 * EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import unnamed.InnerBuyClosedEvent
import unnamed.StringDecoder

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {

    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>
    var isRemovedFragment = false

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    override fun onBackPressed() {
        // While the fragment is attached and not yet removed, back presses go to it. After the
        // close callback has run, the call falls through to the superclass.
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        if (UserGroupTestManager.getInstance().isInAnyGroup()) {
            innerBuyFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragmentB
        } else {
            innerBuyFragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onClose(fragment: Fragment, closed: Boolean) {
                supportFragmentManager.beginTransaction()
                    .remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                // The flag is set before onBackPressed because the removal commit runs
                // asynchronously, so isAdded can still be true at this point. Without the flag,
                // the back press would go to the fragment again instead of reaching the
                // superclass.
                isRemovedFragment = true
                onBackPressed()
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container_fl, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    public override fun onDestroy() {
        EventBus.getDefault().post(InnerBuyClosedEvent())
        super.onDestroy()
    }

}
