/*
 * Provides shared RecyclerView helpers for drama home detail lists that may end with a case-number
 * footer row. The app provider's isShowCaseNumber decides the layout. When it is true,
 * checkCaseNumberItemAdd appends a blank DramaItem as the footer and getRecyclerViewItemViewType
 * reports the last position as holderTypeCaseNumber. In the same case, getGridLayoutManager gives
 * the last position the full row and getDramaCaseNumberHolder inflates the footer holder. Each of
 * these reads mDramaList.size, so the footer must be appended after the real items.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import unnamed.AppConfigManager
import unnamed.DramaHomeDetailView
import unnamed.DramaItem
import unnamed.StringDecoder

abstract class BaseDramaHomeDetailFragment
    : BasePresenterFragment<DramaHomeDetailPresenter>(), DramaHomeDetailView {

    // When case numbers are shown, the last element is the blank footer item.
    val mDramaList: MutableList<DramaItem> = ArrayList()

    val holderTypeDefault = 1
    val holderTypeCaseNumber = 2

    // Each call appends one more blank item, and only the last element is treated as the footer.
    fun checkCaseNumberItemAdd() {
        if (ComponentManager.getInstance()
                .getAppProvider().isShowCaseNumber()
        ) {
            mDramaList.add(DramaItem())
        }
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.gz_drama_holder_home_detail_case_number,
            parent, false
        )
        return DramaCaseNumberHolder(view)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentManager.getInstance()
                .getAppProvider().isShowCaseNumber()
        ) {
            // The last item is the case-number footer and takes the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With 7 items and spanCount 3, position 6 gets span 3 and positions 0 to 5
                    // get span 1. An empty list never matches.
                    if (mDramaList.size > 0 && (mDramaList.size - 1) == position) {
                        return gridLayoutManager.spanCount
                    }
                    return 1
                }
            }
        }
        return gridLayoutManager
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    // With 5 items and case numbers shown, position 4 gets type 2 and every other position gets
    // type 1. When case numbers are off, every position gets type 1.
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (ComponentManager.getInstance()
                .getAppProvider().isShowCaseNumber()
        ) {
            if (mDramaList.size > 0 && (mDramaList.size - 1) == position) {
                holderTypeCaseNumber
            } else holderTypeDefault
        } else holderTypeDefault
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Looked up once per holder. It is null if the inflated layout lacks case_number_tv.
         */
        val caseNumberTv: TextView? by lazy { itemView.findViewById<TextView>(R.id.case_number_tv) }

        override fun onBind(item: DramaItem, position: Int) {
            super.onBind(item, position)
            // The text is the value supplied by AppConfigManager between two decoded strings, and
            // tapping the footer calls navigateToTarget.
            AppConfigManager.instance.whenValueReady {
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener {
                    AppConfigManager.instance.navigateToTarget()
                }
            }
        }
    }
}
