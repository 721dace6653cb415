/*
 * A full-screen overlay that spins a light image and fills a progress bar, then decides from a
 * server result code whether to load and show a new-user ad, and reports the outcome as a Boolean
 * through resultCallback. Attaching to a window starts both animators and, 2000 ms later, the ad
 * flow runs. The flow first fetches the guide result code, then the fast-ad config. It then either
 * answers at once or builds a two-placement request for ACompareLoadCenter, whose AdCallback
 * drives the final report. Detaching or the ad being shown cancels the animators.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil

import unnamed.AdCallback
import unnamed.MainThreadRunner
import unnamed.NumberParser
import unnamed.StatusInfo
import unnamed.StringDecoder

class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Set in init; inflate with attachToRoot true returns the parent, so this refers to the view
     * itself, and the lazy lookups below search its inflated children.
     */
    private lateinit var rootView: View

    /**
     * Lazy lookups read rootView on first access, so they must not be touched before init assigns
     * it; a missing id yields null, which every use handles with safe calls.
     */
    private val lightIv: ImageView? by lazy { rootView.findViewById<ImageView>(R.id.light_iv) }
    private val progressBar: ProgressBar? by lazy { rootView.findViewById<ProgressBar>(R.id.progress_bar) }
    private val descTv: TextView? by lazy { rootView.findViewById<TextView>(R.id.desc_tv) }

    /**
     * Each animator is built once on first start and reused, so re-attaching restarts the same
     * instance rather than stacking new listeners.
     */
    private var rotateAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * Receives true when the ad is shown or the 1105 code skips loading, and false for no
     * activity, a non-matching code, an empty placement, or a load failure or error.
     */
    var resultCallback:((Boolean) -> Unit)? = null

    private var currentRotation = 0f  // 当前旋转角度
    /**
     * Duration of the single 0 to 100 progress run; at 1000 ms the linear bar reads 25.
     */
    private var animationDuration = 4000L
    /**
     * Shared by onAdShowed and onAdError so that only the first of those two reports a result.
     */
    private var resultReported = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading,this,true)
        // An empty listener still consumes taps, so touches do not fall through to views behind
        // the overlay.
        rootView.setOnClickListener { }

        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startAnimations()

        // The delay lets the animations run for 2000 ms before the ad request starts; getActivity
        // is resolved only when the task fires.
        MainThreadRunner.runDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000L)
    }

    /**
     * Uses the context directly when it is an Activity, otherwise asks the library to find one; a
     * null result makes the ad flow report false.
     */
    private fun getActivity(): Activity? {
        var act = context as? Activity
        if (act == null) {
            act = ActivityUtils.getActivityByContext(context)
        }
        return act
    }

    /**
     * Stops both animators so they no longer update detached views; they are kept for reuse on the
     * next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }

    //================ 动画 ======================

    private fun cancelAnimators() {
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }




    /**
     * Runs once, without repeat, from 0 to 100 over animationDuration, so the bar stays full after
     * it finishes unless restarted.
     */
    private fun startProgressAnimator() {
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(0, 100)
            progressAnimator?.interpolator = LinearInterpolator()  // 均匀动画，无感
            progressAnimator?.addUpdateListener { animation ->
                progressBar?.let { bar ->
                    val progress = animation.animatedValue as Int
                    // Skips redundant writes when consecutive frames give the same integer.
                    if (progress != bar.progress) {
                        bar.progress = progress
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${progressBar?.progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$progress"
                    }
                }
            }
            progressAnimator?.duration = animationDuration
        }
        progressAnimator?.start()
    }

    private fun startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 1f)
            rotateAnimator?.interpolator = LinearInterpolator()  // 均匀动画，无感
            rotateAnimator?.addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // The fraction maps to degrees, so 0.25 becomes 90 and a full cycle returns to 0.
                currentRotation = fraction * 360f
                if (lightIv?.rotation != currentRotation) {
                    lightIv?.rotation = currentRotation
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${lightIv?.rotation}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$currentRotation"
                }
            }
            rotateAnimator?.duration = 2 * 1000L
            // A repeat count of -1 is ValueAnimator.INFINITE, so the spin runs until
            // cancelAnimators stops it.
            rotateAnimator?.repeatCount = -1
        }
        rotateAnimator?.start()

    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimator()
    }

    //===========请求广告========

    private fun loadAndShowNewUserAd(activity: Activity?) {
        // Without an activity no ad can be loaded, so failure is reported immediately and nothing
        // is requested.
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            resultCallback?.invoke(false)
            return
        }
        // The result code decides everything below; codes outside the listed set skip the config
        // fetch and report false.
        DataCenter.instance.getWithdrawGuideValue { resultCode ->
            val shouldShow =
                UserUtil.instance.run { isCode1004(resultCode) || isCode1002(resultCode) || isCode1107(resultCode) ||
                        isCode1105(resultCode) || isCode1003(resultCode) ||
                        isCode1101(resultCode) || isCode1005(resultCode) ||
                        isCode5(resultCode) || isCode6(resultCode) || isCode8(resultCode)}

            if (shouldShow) {
                DataCenter.instance.fetchFastAdConfig { config ->
                    val expectPlace: String
                    val nextPlace: String
                    val rewardVideoEcpmDiscount: Double
                    // Codes 1002, 1107 and 1003 select one pair of placements, and every other
                    // allowed code selects the else pair; both parse the discount the same way.
                    if (UserUtil.instance.isCode1002(resultCode) || UserUtil.instance.isCode1107(resultCode) ||
                        UserUtil.instance.isCode1003(resultCode)
                    ) {
                        expectPlace = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        nextPlace = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Reads the config's discount field, passing null when the config itself
                        // is null.
                        rewardVideoEcpmDiscount =
                            NumberParser.parseSegment(config?.rewardVideoEcpmDiscount,0)
                    } else {
                        expectPlace = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        nextPlace = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        rewardVideoEcpmDiscount =
                            NumberParser.parseSegment(config?.rewardVideoEcpmDiscount,0)
                    }
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardVideoEcpmDiscount
                    // Code 1105 is in the allowed set but bypasses loading entirely and reports
                    // true.
                    val showLaster = UserUtil.instance.isCode1105(resultCode)
                    // This check comes before the empty-placement check, so 1105 reports true even
                    // if a placement is empty.
                    if (showLaster){
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultCallback?.invoke(true)
                    } else if (expectPlace.isEmpty() || nextPlace.isEmpty()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        resultCallback?.invoke(false)
                    } else {
                        // The request compares two placements: expectPlace with a fixed value of
                        // 1.0 and nextPlace weighted by the parsed discount.
                        val loadRequest = ACompareLoadCenter.LoadRequest()
                        // A LinkedHashMap keeps expectPlace first; if both names were equal, the
                        // second put would overwrite the first entry's value.
                        loadRequest.items = LinkedHashMap<String, ACompareLoadCenter.LoadRequest.LoadItem>().apply {
                            put(expectPlace, ACompareLoadCenter.LoadRequest.LoadItem()
                                .apply {
                                    value = 1.0
                                })
                            put(nextPlace, ACompareLoadCenter.LoadRequest.LoadItem()
                                .apply { value = rewardVideoEcpmDiscount })
                        }
                        loadRequest.activity = activity
                        loadRequest.listener = object : AdCallback() {
                            // Once loaded, the comparison is shown and then the request's tasks
                            // are removed, in that order.
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                ACompareLoadCenter.instance.showCompare(loadRequest)
                                ACompareLoadCenter.instance.removeTasks(loadRequest)
                            }

                            override fun onAdSkipped() {
                                super.onAdSkipped()
                            }

                            // Failure here reports false without checking or setting
                            // resultReported.
                            override fun onAdFailed(error: String?) {
                                super.onAdFailed(error)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                                resultCallback?.invoke(false)

                            }

                            override fun onAdShowed() {
                                super.onAdShowed()
                                // The ad now covers the overlay, so the animations are stopped.
                                cancelAnimators()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                if (!resultReported){
                                    resultReported = true
                                    resultCallback?.invoke(true)
                                }
                            }

                            override fun onAdError(bean: StatusInfo?) {
                                super.onAdError(bean)
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${bean?.message}"

                                // If the ad was already shown, a later error does not turn the
                                // reported result into false.
                                if (!resultReported){
                                    resultReported = true
                                    resultCallback?.invoke(false)
                                }
                            }
                        }
                        // Starts loading; results arrive only through the listener set above.
                        ACompareLoadCenter.instance.run {
                            loadCompare(
                                loadRequest
                            )
                        }
                    }


                }
            } else {

                // Reached for any result code outside the listed set.
                resultCallback?.invoke(false)


            }
        }
    }

    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

}
