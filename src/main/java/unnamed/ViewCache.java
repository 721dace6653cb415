/*
 * Caches Views under string keys through weak references, so a cached View can still be
 * garbage-collected once nothing else holds it. getView returns the referenced View, or null when
 * the key is absent, the View was collected, or the cache is disabled. putView stores a new
 * reference unless the same View is already cached under that key. clear empties the map and
 * disables the instance for later use.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * View 缓存
 */
public class ViewCache {

    /**
     * view 缓存池, 使用 WeakReference 包装, 实现自动回收
     */
    private Map<String, WeakReference<? extends View>> viewCache = new HashMap<>();

    /**
     * 回收
     */
    public void clear() {
        long currentTimeMillis = System.currentTimeMillis();
        // A map that is already empty is left in place, so clearing an empty cache keeps it
        // usable.
        if (viewCache != null && !viewCache.isEmpty()) {
            Set<Map.Entry<String, WeakReference<? extends View>>> entries = viewCache.entrySet();
            for (Map.Entry<String, WeakReference<? extends View>> entry : entries) {
                WeakReference<? extends View> weakReference = entry.getValue();
                if (weakReference != null) {
                    weakReference.clear();
                }
            }
            viewCache.clear();
            // Once nulled, getView returns null and putView does nothing for the rest of this
            // instance's life.
            viewCache = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145547L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据 key 获取对应的 view
     *
     * @param key 缓存的 key
     * @return View 对象, 如果没有则返回 null
     */
    public View getView(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        if (viewCache == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145547L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        WeakReference<? extends View> weakReference = viewCache.get(key);
        if (weakReference != null) {
            // Can be null if the View was collected, even though the key is still present.
            View v = weakReference.get();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145547L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v;
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145547L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 保存 view 到缓存, 已缓存同一个 view 时不再替换
     */
    public <T extends View> void putView(String key, T view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (viewCache == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1715240145547L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WeakReference<? extends View> weakReference = viewCache.get(key);
        // A new reference replaces the entry when the key is absent, the old View was collected,
        // or a different View is given; passing the same View keeps the existing reference.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            weakReference = new WeakReference<>(view);
            viewCache.put(key, weakReference);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1715240145547L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
