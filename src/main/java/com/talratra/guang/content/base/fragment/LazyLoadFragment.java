/*
 * Base fragment that hands visibility and first-load timing to a LazyFragment proxy and feeds that
 * proxy lifecycle events. Two flags record whether onViewCreated and onActivityCreated have run.
 * Whichever of the two runs second calls markViewCreated, so the proxy hears of view creation only
 * once both have happened, in either order. onResume and setUserVisibleHint pass visibility
 * changes to the proxy. The proxy's onShow, onHide and onLazyLoad call back into the subclass's
 * abstract onVisible, onInvisible and lazyFetchData. The overridden lifecycle methods also report
 * to the analytics tracking helper.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyFragment;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {
	/**
	 * Neither flag is reset in this class, so a later onViewCreated, with mActivityCreate still
	 * true, calls markViewCreated again.
	 */
	private boolean mViewCreate = false;
	private boolean mActivityCreate = false;
	/**
	 * The proxy is built with this fragment, and its three overrides forward to the abstract hooks
	 * below, so subclasses never call LazyFragment directly.
	 */
	private LazyFragment lazyLoadProxyFragment = new LazyFragment(this) {
		@Override
		public void onShow() {
			long start = System.currentTimeMillis();
			LazyLoadFragment.this.onVisible();
			long end = System.currentTimeMillis();
			if (end - start > 1715240150999L) {
				System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		@Override
		public void onHide() {
			long start = System.currentTimeMillis();
			LazyLoadFragment.this.onInvisible();
			long end = System.currentTimeMillis();
			if (end - start > 1715240150999L) {
				System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		@Override
		public void onLazyLoad() {
			long start = System.currentTimeMillis();
			LazyLoadFragment.this.lazyFetchData();
			long end = System.currentTimeMillis();
			if (end - start > 1715240150999L) {
				System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	};

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		long start = System.currentTimeMillis();
		super.onActivityCreated(savedInstanceState);
		mActivityCreate = true;
		// Covers the order where the view already exists when the activity finishes creating;
		// onViewCreated covers the reverse order.
		if (mViewCreate) {
			lazyLoadProxyFragment.markViewCreated();
		}
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		long start = System.currentTimeMillis();
		super.onResume();
		// Runs on every resume, after super.onResume, so the proxy sees the hint again each time
		// the fragment returns to the foreground.
		lazyLoadProxyFragment.restoreVisibleHint();
		FragmentTrackHelper.trackFragmentResume(this);
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		long start = System.currentTimeMillis();
		super.onViewCreated(view, savedInstanceState);
		mViewCreate = true;
		// Mirror of the check in onActivityCreated; the proxy is notified only when both flags are
		// set.
		if (mActivityCreate) {
			lazyLoadProxyFragment.markViewCreated();
		}

		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		long start = System.currentTimeMillis();
		super.setUserVisibleHint(isVisibleToUser);
		// Runs after super.setUserVisibleHint, so the fragment's stored hint already holds the new
		// value when the proxy is notified.
		lazyLoadProxyFragment.onUserVisibilityChanged();
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * fragment再次回复前台
	 */
	@Keep
	public abstract void onVisible();

	/**
	 * fragment进入后台
	 */
	@Keep
	public abstract void onInvisible();

	/**
	 * Subclass loads its data here; in this class it is called only from the proxy's onLazyLoad.
	 */
	@Keep
	public abstract void lazyFetchData();

	/**
	 * Only reports to the tracking helper; the proxy is not notified, so show and hide changes do
	 * not reach onVisible or onInvisible through this method.
	 */
	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		long start = System.currentTimeMillis();
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Pause is tracked only; onInvisible is not triggered from here.
	 */
	@Override
	@SensorsDataInstrumented
	public void onPause() {
		long start = System.currentTimeMillis();
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
		long end = System.currentTimeMillis();
		if (end - start > 1715240150999L) {
			System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
