/*
 * Ties a presenter to the fragment's life, so subclasses only supply newBasePresenter.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import unnamed.BasePresenter

/**
 * A layout fragment that owns a presenter: made by [newBasePresenter] when the fragment is created,
 * and told when the page resumes, pauses and is destroyed.
 */
abstract class BasePresenterFragment<P : BasePresenter> : LayoutBaseFragment() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the activity base, the presenter is made after super.onCreate, so code run by the
        // base onCreate cannot use it yet; reading it earlier throws
        // UninitializedPropertyAccessException.
        presenter = newBasePresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
