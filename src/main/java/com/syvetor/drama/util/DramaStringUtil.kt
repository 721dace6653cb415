/*
 * Builds styled SpannableStrings in which chosen character ranges become tappable links. Each
 * builder decodes its text with StringDecoder, then gives each range three spans: a RouteTapSpan
 * for the tap action, NoUnderlineSpan to drop the underline, and a ForegroundColorSpan whose color
 * string is also decoded. The object holds no state, so each call returns a new string.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * 关键字添加跳转功能
     *
     * 批量方式
     */
    fun createLinkedText(): SpannableString {
        // Offsets are the lengths of separately decoded strings. setSpan throws if end is below
        // start or past the text length.
        val ssb = SpannableString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        var index = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        var end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        ssb.setSpan(
            RouteTapSpanA(),
            index,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            NoUnderlineSpan(),
            index,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // decoded color must be a valid color string.
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ), index, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // The second range reuses both variables. Its tap goes through RouteTapSpanE to
        // jumpToWithdrawLocal, not through RouteTapSpanA to jumpToWithdrawH5.
        index = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        end = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        ssb.setSpan(
            RouteTapSpanE(),
            index,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            NoUnderlineSpan(),
            index,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ), index, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }
    /**
     * Sets the paint to its link color and clears the underline flag.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }


    /**
     * 关键字添加跳转功能
     */
    fun createLinkText(): SpannableString {
        val ssb = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Offsets 2 to 10 cover characters 2 through 9, so the decoded text must be at least 10
        // characters long.
        ssb.setSpan(RouteTapSpanB(), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE )
        ssb.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE )
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), 2, 10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }


    /**
     * 两个可点击的文字段
     */
    fun createMultiLinkText(): SpannableString {
        // The ranges 2 to 10 and 11 to 19 leave character 10 unstyled between them. The text needs
        // at least 19 characters. The first range calls jumpToWithdrawH5 and the second calls
        // jumpToWithdrawLocal.
        val ssb = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        //添加点击事件，注意这里的起始点和结束点的设置，是选中字符串的起始位置和结束位置
        ssb.setSpan(
            RouteTapSpanC(),
            2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            NoUnderlineSpan(),
            2,
            10,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ), 2,
            10,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //添加第二个点击事件
        ssb.setSpan(
            RouteTapSpanD(),
            11,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            NoUnderlineSpan(),
            11,
            19,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            ), 11,
            19,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

}
