/*
 * Ties a presenter to the activity's life, so subclasses only supply newBasePresenter.
 */
package com.syvetor.drama.base

import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import unnamed.BasePresenter

/**
 * A title-bar activity that owns a presenter: made by [newBasePresenter] before the page is built,
 * and told when the page resumes, pauses and is destroyed.
 */
abstract class BasePresenterActivity2<P : BasePresenter> : BaseTitleBarActivity() {

    lateinit var presenter: P

    abstract fun newBasePresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so that code run by the base onCreate can already use it;
        // reading presenter before this line throws because it is lateinit.
        presenter = newBasePresenter()
        super.onCreate(savedInstanceState)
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
        // The presenter is destroyed only after the base cleanup has run.
        presenter.destroy()
    }
}
