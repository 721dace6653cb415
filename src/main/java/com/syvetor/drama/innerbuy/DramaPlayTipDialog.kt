/*
 * Shows a tip dialog that cannot be cancelled, with a title, two buttons and a body whose two
 * agreement phrases are coloured links. init() fills the views and wires the buttons. A click
 * dismisses the dialog and records which caller-supplied Runnable to run, and callDismiss() runs
 * that Runnable after the base dismissal work. Callers should set cancelRunnable or agreeRunnable
 * before the user clicks, because the value is read at click time.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStringUtil
import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context): AnimationDialog(context) {

    override fun getLayoutResource(): Int = R.layout.hh_drama_play_tip_dialog;

    override fun init() {
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvContent?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvCancel?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvAgree?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        // The body is replaced by the span text. LinkMovementMethod lets its ClickableSpans
        // receive taps, and the transparent highlight hides the press background.
        tvContent?.text = vipAndSubscribeProtocolSpanB
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.highlightColor = Color.TRANSPARENT


        tvCancel?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
        }

        tvAgree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
        }

    }
    // 弹窗关闭后要执行的操作，由点击的按钮决定
    private var runnable: Runnable? = null

    /**
     * Runs the callback recorded by the clicked button. If the dialog is dismissed without a
     * button click, runnable stays null and nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null

    // 两段协议文字：可点击、无下划线、带颜色
    private val vipAndSubscribeProtocolSpanB: SpannableString
        get() {
            // A new SpannableString is built on each read. Range bounds are lengths of decoded
            // strings: if the text before a phrase has length 5 and that text plus the phrase has
            // length 11, the phrase covers characters 5 to 10.
            val span = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val subscribeStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
            val subscribeEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
            span.setSpan(SubscribeAgreementSpan(), subscribeStart, subscribeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(DramaStringUtil.NoUnderlineSpan(), subscribeStart, subscribeEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Color.parseColor throws IllegalArgumentException if the decoded colour string is not
            // a valid colour.
            span.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), subscribeStart, subscribeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val vipStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
            val vipEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
            span.setSpan(VipAgreementSpan(), vipStart, vipEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(DramaStringUtil.NoUnderlineSpan(), vipStart, vipEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), vipStart, vipEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span

        }
}
