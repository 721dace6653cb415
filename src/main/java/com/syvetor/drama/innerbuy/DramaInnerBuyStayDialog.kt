/*
 * A dialog that offers a purchase with a price and an expiry text, and lets the user pay, close or
 * leave. Price and expiry can be set before or after init binds the views. Each setter stores its
 * value and updates any view already bound, and init then reapplies the stored values. Close and
 * cancel dismiss first and then run their callbacks, while the confirm button only runs
 * onPayCallback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R

import unnamed.StringDecoder

class DramaInnerBuyStayDialog(activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    var onPayCallback: Runnable? = null
    var onCloseCallback: Runnable? = null
    var activity: Activity = activity
    var onShowCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null

    private var titleDescTv: TextView? = null

    /**
     * Kept so that a price set before init is still shown, because init copies it into
     * openNowPriceTv.
     */
    private var openNowPrice = ""

    private var expireTime = ""

    private var openNowPriceTv: TextView? = null
    private var expireTimeTv: TextView? = null
    private var freeDramaNumTv: TextView? = null

    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.text = price
    }

    /**
     * titleDescTv is cleared when expireTime equals the decoded comparison text and gets decoded
     * text otherwise; init repeats this same branch so both call orders give the same result.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime

        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.text = ""
        } else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val sureTv = findViewById<TextView>(R.id.sure_tv)
        sureTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val openNowTextTv = findViewById<TextView>(R.id.open_now_text_tv)
        openNowTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val freeDramaNumDesc = findViewById<TextView>(R.id.free_drama_num_desc)
        freeDramaNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val openNowPriceUnitTv = findViewById<TextView>(R.id.open_now_price_tv_unit)
        openNowPriceUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expireTimeTv = findViewById(R.id.expire_time_tv)
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        freeDramaNumTv = findViewById(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        titleDescTv = findViewById(R.id.title_desc_tv)

        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // A stored expiry replaces the decoded default text only when it is non-empty, so an empty
        // value keeps the default and leaves titleDescTv as the layout has it.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        openNowPriceTv?.text = openNowPrice

        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }

        // Unlike close and cancel, this does not dismiss the dialog.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }

        val cancelTv = findViewById<TextView>(R.id.cancel_tv)
        cancelTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        cancelTv?.setOnClickListener {
            dismiss()
            onLeaveCallback?.run()
        }
    }

    override fun callDismiss() {
        super.callDismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The base show runs first, so onShowCallback fires after the dialog is shown, once for each
     * show call.
     */
    override fun show() {
        super.show()
        onShowCallback?.run()
    }
}
