/*
 * A FrameLayout that implements BalanceDisplay by forwarding every call to one child view chosen
 * at construction. Operate mode 5 selects DramaBalanceView2. Any other mode asks DataCenter and
 * selects DramaBalanceView1 when the answer is true, otherwise DramaBalanceView2. Until a child is
 * added, the forwarded calls do nothing and onBackPressed returns false. While attached, the view
 * listens on EventBus and refreshes on each FloatWindowShowEvent.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BalanceDisplay
import unnamed.FloatWindowShowEvent
import unnamed.UserInfo4

class DramaBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), BalanceDisplay {

    /**
     * This stays null until one of the callbacks below adds the child.
     */
    private var innerView: BalanceDisplay? = null

    init {
        OperateModeUtil.getInstance().getOperateMode {
            if (it == 5) {
                addView(DramaBalanceView2(context).apply {
                    this@DramaBalanceView.innerView = this
                })
            } else {
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(object :
                    DefaultChainHolder.OnHolderResultCallback {
                    override fun onResult(value: Boolean) {
                        // The two branches have different types, so the result is cast to View for
                        // addView and to BalanceDisplay for innerView. Either class would throw a
                        // ClassCastException here if it were not both a View and a BalanceDisplay.
                        addView(((if (value) DramaBalanceView1(context) else DramaBalanceView2(context)) as View).apply {
                            this@DramaBalanceView.innerView = this as BalanceDisplay
                        })
                    }

                })
            }
        }

    }

    override fun release() {
        innerView?.release()
    }

    override fun setActive(isActive: Boolean) {
        innerView?.setActive(isActive)
    }

    override fun show(
        parent: ViewGroup?,
        bounds: IntArray?,
        targetBounds: IntArray?,
        userInfo: UserInfo4
    ) {
        // The wrapper becomes visible even when no child has been chosen yet.
        visibility = View.VISIBLE
        innerView?.show(parent, bounds, targetBounds, userInfo)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister in onDetachedFromWindow, so the bus stops
        // delivering events to a detached view.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        return innerView?.onBackPressed() ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        innerView?.refresh()
    }

    override fun showWithdrawHint() {
        innerView?.showWithdrawHint()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refresh() touches the views from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(floatWindowShowEvent: FloatWindowShowEvent) {
        refresh()
    }
}
