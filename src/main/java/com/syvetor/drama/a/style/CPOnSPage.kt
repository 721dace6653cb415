/*
 * Shows an ad for a position id inside a translucent full-screen activity with a dimmed backdrop.
 * Ids listed by PromptTextProvider.getMessages skip the activity and are loaded directly through a
 * controller. The companion entry points put the id and style flags into the launch Intent and
 * keep the caller's AdCallback in a shared static field. Once the container has been measured,
 * initView reads these back, builds an AdController2 over the container, loads the ad and shows it
 * when it has loaded. Closing callbacks finish the activity before relaying the event, and the
 * back key never dismisses the page.
 */
package com.syvetor.drama.a.style

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syvetor.basis.base.activity.BaseTransparentActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AdCallback
import unnamed.AdController2
import unnamed.AdRequest
import unnamed.DramaEventTracker
import unnamed.PromptTextProvider
import unnamed.StatusBarUtils3
import unnamed.StatusInfo
import unnamed.StringDecoder

/**
 * 页面样式
 * 可以点击取消或自动取消的弹窗
 */
class CPOnSPage : BaseTransparentActivity() {

    /**
     * Entry points and shared state; everything here is static, so it outlives any single page
     * instance.
     */
    companion object {
        /**
         * Intent extra keys, decoded once; the launchers and initView must use these same keys.
         */
        private val POSITION_ID: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CANNOT_CANCEL: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val AUTO_CLOSE: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * The caller's callback on the activity path. Each launch overwrites it, so an open page
         * reports to whichever caller launched most recently, and the direct path never sets it.
         */
        private var aListenerAdapter: AdCallback? = null

        //仅支持不可取消的样式
        fun showNonCancelable(context: Context, positionId: String, adListener: AdCallback?) {
            // Listed ids skip the activity. Any other id launches the page with cannot-cancel set,
            // so only the close button can dismiss it.
            if (PromptTextProvider.getMessages.contains(positionId)){
                showDirect(context, positionId, adListener)
            } else {
                aListenerAdapter = adListener
                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, true)
                context.startActivity(intent)
                // Removes the enter animation from the launching activity, and does nothing when
                // the context does not resolve to an activity.
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }

        }


        /**
         * Cancelable style: once the ad is displayed, tapping the dimmed backdrop also dismisses
         * the page.
         */
        fun show(context: Context, positionId: String, adListener: AdCallback? = null) {
            if (PromptTextProvider.getMessages.contains(positionId)){
                showDirect(context, positionId, adListener)
            } else {
                aListenerAdapter = adListener
                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, false)
                context.startActivity(intent)
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }

        }

        /**
         * Cancelable style that also finishes the page as soon as onVideoFinished arrives,
         * reporting onAdClosed to the caller.
         */
        fun showAutoClose(context: Context, positionId: String, adListener: AdCallback?) {
            if (PromptTextProvider.getMessages.contains(positionId)){
                showDirect(context, positionId, adListener)
            } else {
                aListenerAdapter = adListener
                val intent = Intent(context, CPOnSPage::class.java)
                intent.putExtra(POSITION_ID, positionId)
                intent.putExtra(CANNOT_CANCEL, false)
                intent.putExtra(AUTO_CLOSE, true)
                context.startActivity(intent)
                ActivityUtils.getActivityByContext(context)?.overridePendingTransition(0, 0)
            }

        }

        // 开屏样式（自动关闭），广告关闭或失败后回调
        fun showSplash(context: Context, positionId: String, onFinish: () -> Unit) {
            // onFinish fires on close, failure or error, so a splash flow continues whether or not
            // the ad shows; onAdDisplayed and onVideoFinished do not trigger it.
            showAutoClose(context, positionId, object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    onFinish()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    onFinish()
                }

                override fun onAdError(error: StatusInfo?) {
                    super.onAdError(error)
                    onFinish()
                }
            })
        }

        /**
         * Builds a controller with no container, relays all six callbacks to the caller unchanged,
         * and loads. Nothing is finished here, and the static callback is left untouched.
         */
        private fun showDirect(context: Context, positionId: String, adListener: AdCallback?) {
            val request = AdRequest().apply {
                this.context = context
                this.jsonData = positionId
            }
            val drama = AdController2(request)
            // 直接展示时把回调转发给调用方
            drama.setAdListener(object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adListener?.onAdLoaded()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    adListener?.onAdClosed()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    adListener?.onAdFailed(msg)
                }

                override fun onAdDisplayed() {
                    super.onAdDisplayed()
                    adListener?.onAdDisplayed()
                }

                override fun onVideoFinished() {
                    super.onVideoFinished()
                    adListener?.onVideoFinished()
                }

                override fun onAdError(error: StatusInfo?) {
                    super.onAdError(error)
                    adListener?.onAdError(error)
                }
            })

            // Gives a PageListenerHolder caller a reference to the controller that serves its ad.
            if (adListener != null && adListener is PageListenerHolder){
                adListener.drama = drama
            }

            // Loading comes last, so the listener and holder link are in place before any callback
            // can arrive.
            drama.load()

        }


        /**
         * Sizes a detached FrameLayout the way initView sizes the page container, using screen
         * dimensions because nothing has been measured yet, then calls dismissIfShown on a
         * controller built over it.
         */
        fun preload(context: Context, positionId: String){

            val request = AdRequest().apply {
                this.context = context
                this.jsonData = positionId
            }
            // Uses the full screen width when the UserGroupTestManager flag is enabled, otherwise
            // 77 percent. For example, 1080 × 0.77 = 831.6, which truncates to 831.
            val width = if(! UserGroupTestManager.instance.isEnabled()){
                (ScreenUtils.getScreenWidth()* 0.77).toInt()
            }else{
                ScreenUtils.getScreenWidth()
            }
            // Height is always 77 percent; a 2400-pixel screen gives 1848.
            val height = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            // Sets the bounds directly rather than through layout params, since this view is never
            // attached or laid out.
            val container = FrameLayout(context).apply {
                left = 0
                right = width
                top = 0
                bottom = height
            }
            request.container = container
            val drama = AdController2(request)
            drama.dismissIfShown()
        }

    }

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    private var callCloseTrack = false

    /**
     * Set when the video finishes, so the next onAdClosed is swallowed instead of finishing the
     * page and notifying the caller.
     */
    private var callOnVideoFinish = false

    /**
     * Lets the callbacks and tracking calls reach the controller and its request's position id.
     */
    private var dramaController: AdController2? = null

    /**
     * Callers subclass this to receive the serving controller on both the direct and the activity
     * paths.
     */
    open class PageListenerHolder : AdCallback() {
        var drama: AdController2? = null
    }

    /**
     * The window stays fully transparent, and backgroundColor supplies the half-transparent black
     * backdrop.
     */
    override fun activityBackgroundColor(): Int {
        return R.color.color_00000000
    }

    override fun backgroundColor(): Int {
        return R.color.color_80000000
    }

    /**
     * Clears the exit animation to match the zero enter animation set at launch.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }


    override fun initBeforeContentView() {
        super.initBeforeContentView()
        StatusBarUtils3.setupImmersive(this)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
    }

    override fun initView() {
        val flContainer = findViewById<ViewGroup>(R.id.fl_container)
        // Hidden until onVideoFinished, so the close button cannot be tapped before the video
        // ends, even though its listener is attached at display time.
        ivClose.visibility = View.INVISIBLE
        val cpOnSPageActivity = this
        // Posting defers this until after the first layout pass; run immediately, width and height
        // would still be zero. For example, a 1080 × 2200 container with the flag off becomes 831
        // × 1694.
        flContainer.post {
            val containerWidth = if(UserGroupTestManager.instance.isEnabled()){
                flContainer.width
            }else{
                (flContainer.width * 0.77).toInt()
            }

            val containerHeight = (flContainer.height * 0.77).toInt()

            flContainer.layoutParams.width = containerWidth
            flContainer.layoutParams.height = containerHeight
            flContainer.requestLayout()

            // Missing extras give a null id and false flags, which is the plain cancelable style.
            val positionId = cpOnSPageActivity.intent.getStringExtra(POSITION_ID)
            val cannotCancel = cpOnSPageActivity.intent.getBooleanExtra(CANNOT_CANCEL, false)
            val autoClose = cpOnSPageActivity.intent.getBooleanExtra(AUTO_CLOSE, false)
            val request = AdRequest().apply {
                this.context = cpOnSPageActivity
                this.jsonData = positionId
                this.container = flContainer
            }
            val drama = AdController2(request)
            // Stored before the listener is set, because onAdLoaded reaches the controller through
            // this field.
            dramaController = drama


            drama.setAdListener(object : AdCallback() {

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    dramaController?.show(cpOnSPageActivity)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // The close that follows a finished video is ignored once. Without autoClose,
                    // the page stays open with the close button visible.
                    if (callOnVideoFinish) {
                        callOnVideoFinish = false
                        return
                    }
                    callOnVideoFinish = false
                    // Each exit finishes the page before notifying the caller, so the caller
                    // reacts while the page is already closing.
                    finish()
                    aListenerAdapter?.onAdClosed()
                    DramaEventTracker.trackAdEvent(
                            dramaController?.request?.jsonData,
                            StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                            )
                    )
                }

                // Failures close the page at once and are relayed as they are, without a tracking
                // event.
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    finish()
                    aListenerAdapter?.onAdFailed(msg)
                }

                // Dismissal handlers are attached only after display, so taps during loading do
                // nothing.
                override fun onAdDisplayed() {
                    super.onAdDisplayed()
                    // Manual close finishes the page, reports onAdClosed, logs a tracking event
                    // for the position id, then records the click for the analytics SDK.
                    ivClose.setOnClickListener {
                        finish()
                        aListenerAdapter?.onAdClosed()

                        DramaEventTracker.trackAdEvent(
                                dramaController?.request?.jsonData,
                                StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }

                    // The non-cancelable style gives the backdrop no listener.
                    if (!cannotCancel) {
                        baseContentMain.setOnClickListener {
                            finish()
                            aListenerAdapter?.onAdClosed()
                            DramaEventTracker.trackAdEvent(
                                    dramaController?.request?.jsonData,
                                    StringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                    )
                            )
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }

                    aListenerAdapter?.onAdDisplayed()
                }

                override fun onVideoFinished() {
                    super.onVideoFinished()
                    // Marks the video as finished so the controller's following onAdClosed is
                    // skipped.
                    callOnVideoFinish = true
                    ivClose.visibility = View.VISIBLE
                    aListenerAdapter?.onVideoFinished()
                    // Auto close reports onAdClosed itself here, which is why the later close from
                    // the controller must be ignored.
                    if (autoClose) {
                        finish()
                        aListenerAdapter?.onAdClosed()
                        DramaEventTracker.trackAdEvent(
                                dramaController?.request?.jsonData,
                                StringDecoder.decode(
                                        byteArrayOf(),
                                        byteArrayOf()
                                )
                        )
                    }
                }

                // Errors finish the page and pass the StatusInfo through unchanged.
                override fun onAdError(error: StatusInfo?) {
                    super.onAdError(error)
                    finish()
                    aListenerAdapter?.onAdError(error)
                }
            })

            // Hands the controller to a PageListenerHolder caller before loading starts.
            if (aListenerAdapter is PageListenerHolder) {
                (aListenerAdapter as PageListenerHolder).drama = dramaController
            }

            dramaController?.load()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.gz_cp_on_s_page
    }


    /**
     * Empty, so the back key cannot dismiss the ad; the page leaves only through the paths that
     * call finish.
     */
    override fun onBackPressed() {
    }
}
