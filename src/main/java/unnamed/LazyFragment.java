/*
 * Wraps an androidx Fragment to run lazy data loading driven by its user-visible hint. The host
 * calls markViewCreated once the view exists and onUserVisibilityChanged when visibility changes.
 * The second call records visibility, fires onShow or onHide, and lets tryLoadData run onLazyLoad
 * the first time the view-created, visible and needs-load flags are all true. Subclasses supply
 * the three callbacks.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment {
    private Fragment fragment;
    /**
     * Set only by onUserVisibilityChanged from the fragment's hint; tryLoadData reads this copy
     * rather than asking the fragment again.
     */
    private Boolean isVisible = false;
    public Boolean isViewCreated = false;
    // 是否需要加载数据
    public Boolean needsLoad = true;

    public LazyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void restoreVisibleHint() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240150999L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markViewCreated() {
        long startTime = System.currentTimeMillis();
        // Only sets the flag and starts no loading, so a fragment that is already visible still
        // needs a later onUserVisibilityChanged call before onLazyLoad runs.
        isViewCreated = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240150999L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 根据用户可见性处理生命周期
    public void onUserVisibilityChanged() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) { // fragment可见
            isVisible = true;
            if (isViewCreated) {
                onShow();
            }
            tryLoadData(); // 尝试加载数据
        } else {
            isVisible = false;
            // onHide runs even if the view was never created, unlike onShow, which also requires
            // isViewCreated.
            onHide();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240150999L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 尝试加载数据
    private void tryLoadData() {
        long startTime = System.currentTimeMillis();
        if (isViewCreated && isVisible && needsLoad) {
            onLazyLoad();
            // Cleared only after onLazyLoad returns, so an exception from it leaves needsLoad true
            // and the next visible call retries; setting needsLoad back to true makes the next
            // visible call load again.
            needsLoad = false;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1715240150999L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // fragment可见且视图已创建时调用
    public abstract void onShow();

    // fragment不可见时调用
    public abstract void onHide();

    // 懒加载
    public abstract void onLazyLoad();
}
