/*
 * Shows a modal unlock dialog for a drama episode and passes the user's choice to Runnables that
 * the caller supplies. The layout and fixed texts depend on a style number. Callers set the
 * callbacks and flags, then call show(dramaItem, episode, style); that stores the data, shows the
 * dialog and may start an auto-open countdown whose length comes from the ad config. Before
 * dismissing, every exit path except the member button stores its Runnable in the shared runnable
 * field, and callDismiss stops the timer and then runs that pending action. Pausing only sets a
 * flag that each timer tick checks.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.DramaItem
import unnamed.StringDecoder

/**
 * description: 解锁新剧弹窗
 */
class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Views are looked up lazily on first access, so they resolve against whichever layout
     * getLayoutResource chose. Ids that layout lacks give null, which is why every use goes
     * through ?.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSubTitle by lazy { findViewById<TextView>(R.id.tv_sub_title) }
    private val tvUnlockitle by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }

    //定时器
    private val timberTv by lazy { findViewById<TextView>(R.id.timber_tv) }
    //可领取金额
    private val canGetMoneyTv by lazy { findViewById<TextView>(R.id.tv_can_get_money) }
    // 标题1
    private val tvUnlockTitle1 by lazy { findViewById<TextView>(R.id.tv_unlock_title1) }
    // 标题2
    private val tvUnlockTitle2 by lazy { findViewById<TextView>(R.id.tv_unlock_title2) }
    // 领取按钮文字图片
    private val ivOpen by lazy { findViewById<ImageView>(R.id.iv_open) }

    /**
     * 开启点击
     */
    var openRunnable: Runnable? = null

    /**
     * 关闭点击
     */
    var closeRunnable: Runnable? = null

    /**
     * 开启会员点击
     */
    var gotoMemberRunnable: Runnable? = null

    /**
     * 倒计时结束自动打开
     */
    var openTimeOutRunnable: Runnable? = null

    /**
     * 监听返回键
     */
    var backPressedRunnable: Runnable? = null

    // 弹窗关闭后执行
    private var runnable: Runnable? = null

    /**
     * 是否启动定时打开
     */
    private var isEnableStartOpenTimber = false

    /**
     * 倒计时
     */
    private var countDownTotalSecond = 0.0 // 秒

    /**
     * Counts the ticks already elapsed; the remaining time shown is countDownTotalSecond - 1 -
     * countDownSecond.
     */
    private var countDownSecond = 0.0
    /**
     * Null leaves the amount line untouched. An empty string shows a fixed text; any other value
     * is placed between two fixed fragments and rendered as HTML in onStart.
     */
    var addBalance: String? = null
    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null

    /**
     * 是否支持返回键关闭
     */
    var enableBackPressedCancel = false

    /**
     * Disposing first means no tick can fire after the dialog closes. Then the pending action
     * chosen by the dismissing path runs; if it is null, nothing runs.
     */
    override fun callDismiss() {
        super.callDismiss()
        if (openTimberDisposable != null) {
            openTimberDisposable?.dispose()
        }
        runnable?.let { it.run() }
    }

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * 判断是否需要启动倒计时
     */
    fun checkStartOpenTimber() {
        // Only runs when enableStartOpenTimber(true) was called. The config arrives through a
        // callback; a null config keeps the previous total, which starts at 0 and so keeps the
        // label hidden. With redPacketAutoOpenSec 5.0 the label starts at 5 and the timer starts.
        if (isEnableStartOpenTimber) {
            DataCenter.instance.fetchFastAdConfig { config ->
                if (config != null) {
                    countDownTotalSecond = config.redPacketAutoOpenSec
                }
                if (countDownTotalSecond > 0) {
                    timberTv?.apply {
                        visibility = View.VISIBLE
                        text = countDownTotalSecond.toInt().toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }
            }
        } else {
            timberTv?.visibility = View.GONE
        }
    }

    /**
     * 启用定时打开
     */
    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    /**
     * Styles 2, 3, 4 and 7 have their own layouts; any other value, including the default 1 and 8,
     * uses the base layout.
     */
    override fun getLayoutResource(): Int
        = if (style == 2) {
            R.layout.gz_drama_un_lock_drama_dialog2
        } else if (style == 3) {
            R.layout.gz_drama_un_lock_drama_dialog3
        } else if (style == 4) {
            R.layout.gz_drama_un_lock_drama_dialog4
        } else if (style == 7) {
            R.layout.gz_drama_un_lock_drama_dialog7
        } else {
            R.layout.gz_drama_un_lock_drama_dialog
        }

    override fun init() {
        super.init()

        // 监听返回键，默认不能
        if (enableBackPressedCancel) {
            // The flag must be set before this runs to affect whether the back key can cancel.
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        // Outside taps never close the dialog, so it closes through a button, the back key or the
        // countdown.
        setCanceledOnTouchOutside(false)
        // Style 7 takes the else branch here even though it has its own layout; style 8 also swaps
        // the open button image.
        if (style == 2) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 3) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 4) {
            tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (style == 8) {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ivOpen?.setImageResource(R.drawable.drama_unlock_drama_dialog_open7)
        } else {
            tvUnlockTitle1?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvUnlockTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            tvSubTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val ivOpen = findViewById<View>(R.id.iv_open)
        ivOpen?.setOnClickListener {
            // The callback is stored rather than run, so it executes in callDismiss after the
            // dialog has closed.
            runnable = openRunnable
            dismiss()
        }
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        val ivMember = findViewById<View>(R.id.iv_member)
        ivMember?.setOnClickListener {
            // Clears the pending action and runs the member callback at once without dismissing.
            // The dialog stays open, and a later dismissal runs only what its own path sets.
            runnable = null
            gotoMemberRunnable?.let { it.run() }
        }
        // The ticket value is written to the unlock title when DataCenter delivers it.
        DataCenter.instance.getGlobalAdAwardTicket { ticket ->
            tvUnlockitle?.text = ticket.toString()
        }
    }

    override fun onBackPressed() {
        // Set before super, which closes the dialog only when it is cancelable. Otherwise the
        // value waits and is replaced by whichever path dismisses next.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    public override fun onStart() {
        super.onStart()
        // Titles longer than 8 characters keep their first 7 plus a fixed suffix; a 10-character
        // title becomes 7 characters plus the suffix, while an 8-character title is kept whole. A
        // null title or episode appears as "null" in the template below.
        var title: String? = dramaItem?.title
        if (title != null) {
            if (title.length > 8) {
                title = title.substring(0, 7)
                title += StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }

        if (addBalance != null) {
            val html: String = if (addBalance == "") {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            canGetMoneyTv?.text = Html.fromHtml(html)
            canGetMoneyTv?.visibility = View.VISIBLE
        }
        tvTitleContent?.text = "$title ${episode?.episodeTitle}"
    }

    /**
     * 暂停定时打开
     */
    fun pauseOpenTimber() {
        val s: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val t: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        // Only the flag changes. The interval keeps emitting, but each tick returns early, so
        // countDownSecond and the label freeze.
        pauseOpenCountDown = true
        val k = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s1: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    private var pauseOpenCountDown = false

    /**
     * 恢复定时打开
     */
    fun resumeOpenTimber() {
        val s: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val t: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        // Clearing the flag lets the next tick continue from the frozen countDownSecond.
        pauseOpenCountDown = false
        val k = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val s1: String =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
    }

    private var style = 1

    /**
     * 显示
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        // Data and style are stored before show() so the layout choice and onStart use them. The
        // countdown check comes after showing.
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        checkStartOpenTimber()
    }

    private var openTimberDisposable: Disposable? = null

    /**
     * 开始打开定时
     */
    private fun startOpenTimber() {
        val s: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val t: String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownTotalSecond + ""
        // The first emission comes one second after subscribing, and ticks are handled on the main
        // thread. With a total of 5, the ticks show 4, 3, 2, 1, then 0; the fifth tick disposes
        // the timer, stores the timeout action and dismisses about five seconds after the start.
        openTimberDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { aLong: Long? ->
                if (pauseOpenCountDown) {
                    return@subscribe
                }
                val s2: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val t5 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond
                val time = (countDownTotalSecond - 1 - countDownSecond).toInt()
                timberTv?.text = time.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (time <= 0) {
                    if (openTimberDisposable != null) {
                        openTimberDisposable!!.dispose()
                    }
                    runnable = openTimeOutRunnable
                    dismiss()
                    return@subscribe
                }
                // Only advances on ticks that are neither paused nor final.
                countDownSecond++
            }
    }
}
