/*
 * Merges ad requests that share a slot id so that one request loads and the others waiting on that
 * slot take its outcome. enqueueRequest keeps a CopyOnWriteArrayList per slot. The request that
 * finds the list empty becomes the leader: it is marked loading and gets a callback, and later
 * requests are appended behind it. When the leader finishes, the callback removes the leader's
 * entry, hands its loader to every queued request or forwards the failure to them, and drops the
 * slot from the map. notifyRequestFailed does the same failure fan-out from outside, and
 * canRequest reports whether a request's own loader is already busy or filled.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdRequestQueue {
    /**
     * Maps slot id to waiting entries. The entry added to an empty list is the leader and stays
     * first, since followers are only appended. The key is removed once the leader succeeds or
     * fails, so the next enqueue for that slot starts a new leader.
     */
    private final Map<String, CopyOnWriteArrayList<RequestEntry>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * 请求条目
     */
    public static class RequestEntry {
        private AdSlotManager request;
        /**
         * Set to true only on the leader's entry in enqueueRequest.
         */
        private boolean loading;

        /**
         * Entries are built only inside AdRequestQueue and filled through setRequest and
         * setLoading.
         */
        private RequestEntry() {
        }

        /**
         * Equality delegates wholly to AdSlotManager.equals on the wrapped requests, and loading
         * is ignored. The request must be set before equals or hashCode is called, since both
         * dereference it.
         */
        @Override
        public boolean equals(Object o) {
            long es = System.currentTimeMillis();
            if (this == o) {
                long ts = System.currentTimeMillis() - es;
                if (ts > 1715240145742L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof RequestEntry)) {
                long ts = System.currentTimeMillis() - es;
                if (ts > 1715240145742L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            RequestEntry that = (RequestEntry) o;
            boolean equal = request.equals(that.request);
            long t_ = System.currentTimeMillis() - es;
            if (t_ > 1715240145742L) {
                System.out.println(t_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return equal;
        }

        @Override
        public int hashCode() {
            long ts_ = System.currentTimeMillis();
            int hash = request.hashCode();
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145742L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hash;
        }

        /**
         * These static accessors take the entry as an argument so the outer class and the
         * anonymous callback can reach its private fields; each setter returns the value it
         * stored.
         */
        public static AdSlotManager setRequest(RequestEntry that, AdSlotManager request) {
            long ts_ = System.currentTimeMillis();
            that.request= request;
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145742L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        public static boolean setLoading(RequestEntry that, boolean loading) {
            long ts_ = System.currentTimeMillis();
            that.loading= loading;
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145742L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loading;
        }

        public static boolean isLoading(RequestEntry that) {
            long ts_ = System.currentTimeMillis();
            boolean loadingValue = that.loading;
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145742L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loadingValue;
        }

        public static AdSlotManager getRequest(RequestEntry that) {
            long ts_ = System.currentTimeMillis();
            AdSlotManager value = that.request;
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145742L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /**
     * 请求回调
     */
    public static class RequestCallback extends NoOpAdListener {
        /**
         * The request this callback was attached to.
         */
        public final AdSlotManager request;

        public RequestCallback(AdSlotManager request) {
            this.request = request;
        }
    }

    /**
     * 单例
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which Java class loading does once.
         */
        private static final AdRequestQueue instance = new AdRequestQueue();

        private InstanceHolder() {
        }

        public static AdRequestQueue getInstance() {
            long ts_ = System.currentTimeMillis();
            AdRequestQueue value = instance;
            long tss_ = System.currentTimeMillis() - ts_;
            if (tss_ > 1715240145741L) {
                System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /**
     * Returns the live map, not a copy; the callback uses it to remove its slot key.
     */
    public static Map getPendingRequests(AdRequestQueue that) {
        long ts_ = System.currentTimeMillis();
        Map map = that.pendingRequests;
        long tss_ = System.currentTimeMillis() - ts_;
        if (tss_ > 1715240145742L) {
            System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Returns null when the slot id is null, the slot has no key, or its list is null or empty.
     * Otherwise it removes the first entry equal to request from the live list and returns that
     * same list, which now holds only the other waiting entries.
     */
    private List<RequestEntry> removeRequestList(AdSlotManager request) {
        long es = System.currentTimeMillis();
        List<RequestEntry> result = null;
        String slotId = request.getSlotId();
        if (slotId == null) {
            long ts = System.currentTimeMillis() - es;
            if (ts > 1715240145742L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (pendingRequests.containsKey(slotId)) {
            List<RequestEntry> pendingList = pendingRequests.get(slotId);
            if (pendingList == null || pendingList.isEmpty()) {
                long ts = System.currentTimeMillis() - es;
                if (ts > 1715240145742L) {
                    System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            RequestEntry requestEntry = new RequestEntry();
            RequestEntry.setRequest(requestEntry, request);
            // A fresh entry wrapping the same request is enough for remove, because equality looks
            // only at the request. Example: list [A, B, C] with request A gives [B, C] as the
            // result.
            pendingList.remove(requestEntry);
            long ts = System.currentTimeMillis() - es;
            if (ts > 1715240145742L) {
                System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pendingList;
        }
        long ts = System.currentTimeMillis() - es;
        if (ts > 1715240145742L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static wrapper so the anonymous callback in enqueueRequest can call the private
     * removeRequestList.
     */
    public static List takePendingList(AdRequestQueue that, AdSlotManager request) {
        long ts_ = System.currentTimeMillis();
        List list = that.removeRequestList(request);
        long tss_ = System.currentTimeMillis() - ts_;
        if (tss_ > 1715240145742L) {
            System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public static AdRequestQueue getInstance() {
        long ts_ = System.currentTimeMillis();
        AdRequestQueue queue = InstanceHolder.getInstance();
        long tss_ = System.currentTimeMillis() - ts_;
        if (tss_ > 1715240145742L) {
            System.out.println(tss_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }

    /**
     * 通知请求失败
     */
    public void notifyRequestFailed(AdSlotManager request) {
        long es_ = System.currentTimeMillis();
        // A null request or null slot id does nothing. Otherwise the remaining waiting entries are
        // told of the failure, and the slot key is removed even when there was no list.
        String slotId = request != null ? request.getSlotId() : null;
        if (slotId != null) {
            List<RequestEntry> pendingList = removeRequestList(request);
            if (pendingList != null) {
                for (RequestEntry pendingItem : pendingList) {
                    AdSlotManager pendingRequest = RequestEntry.getRequest(pendingItem);
                    CompositeAdListener adListener = pendingRequest.getAdListener();
                    // Each waiting request gets the same fixed failure message through its own
                    // listener; an exception from one listener stops the loop before the key is
                    // removed.
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            pendingRequests.remove(slotId);
        }
        long ts_ = System.currentTimeMillis() - es_;
        if (ts_ > 1715240145742L) {
            System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否可以请求广告
     */
    public boolean canRequest(AdSlotManager request) {
        long ts = System.currentTimeMillis();
        // With no slot id there is nothing to merge with, so the request may go ahead.
        String slotId = request != null ? request.getSlotId() : null;
        if (slotId == null) {
            long ts_ = System.currentTimeMillis() - ts;
            if (ts_ > 1715240145742L) {
                System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 检查当前加载器状态
        AdLoader currentLoader = request.getCurrentLoader();
        // An absent or destroyed loader, or one that is neither loading nor loaded, allows a new
        // request; a loader that is loading or already loaded blocks it.
        if (currentLoader != null && !currentLoader.isDestroyed()) {
            if (currentLoader.isLoading()) {
                long ts_ = System.currentTimeMillis() - ts;
                if (ts_ > 1715240145742L) {
                    System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else if (currentLoader.isLoaded()) {
                long ts_ = System.currentTimeMillis() - ts;
                if (ts_ > 1715240145742L) {
                    System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long ts_ = System.currentTimeMillis() - ts;
        if (ts_ > 1715240145742L) {
            System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 将请求加入队列等待
     */
    public boolean enqueueRequest(final String slotId, final AdSlotManager request) {
        long ts = System.currentTimeMillis();
        // A null or empty slot id is rejected before the map is touched.
        if (TextUtils.isEmpty(slotId)) {
            long ts_ = System.currentTimeMillis() - ts;
            if (ts_ > 1715240145742L) {
                System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 获取或创建列表
        CopyOnWriteArrayList<RequestEntry> list;
        if (pendingRequests.containsKey(slotId)) {
            list = pendingRequests.get(slotId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
            pendingRequests.put(slotId, list);
        }

        RequestEntry requestEntry = new RequestEntry();
        RequestEntry.setRequest(requestEntry, request);

        // A non-empty list means this slot already has entries, so this request can only be
        // queued. It is refused when the first equal entry holds this exact instance or is the
        // loading leader; otherwise it is appended, and true tells the caller it is now waiting.
        if (!list.isEmpty()) {
            // 检查是否重复添加
            if (list.contains(requestEntry)) {
                RequestEntry item = list.get(list.indexOf(requestEntry));
                if (RequestEntry.getRequest(item) == request) {
                    long ts_ = System.currentTimeMillis() - ts;
                    if (ts_ > 1715240145742L) {
                        System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } else if (RequestEntry.isLoading(item)) {
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long ts_ = System.currentTimeMillis() - ts;
                    if (ts_ > 1715240145742L) {
                        System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
            list.add(requestEntry);
            long ts_ = System.currentTimeMillis() - ts;
            if (ts_ > 1715240145742L) {
                System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 第一个请求，设置加载中状态
        RequestEntry.setLoading(requestEntry, true);
        request.addListener(new RequestCallback(request) {
            @Override
            public void onAdFailed(String s) {
                long es = System.currentTimeMillis();
                // takePendingList removes the leader's entry and returns the followers, or null
                // when the slot was already drained or has no id.
                List list2 = takePendingList(AdRequestQueue.this, request);
                if (list2 == null) {
                    long ts2 = System.currentTimeMillis() - es;
                    if (ts2 > 1715240145741L) {
                        System.out.println(ts2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                final Iterator itr = list2.iterator();

                while (itr.hasNext()) {
                    RequestEntry next = (RequestEntry) itr.next();
                    AdSlotManager r = RequestEntry.getRequest(next);
                    // Followers receive the leader's failure message unchanged.
                    r.getAdListener().onAdFailed(s);
                }
                Map map = getPendingRequests(AdRequestQueue.this);
                String slotId2 = request.getSlotId();
                map.remove(slotId2);
                long ts_ = System.currentTimeMillis() - es;
                if (ts_ > 1715240145741L) {
                    System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long es = System.currentTimeMillis();
                List list2 = takePendingList(AdRequestQueue.this, request);
                if (list2 == null) {
                    long ts = System.currentTimeMillis() - es;
                    if (ts > 1715240145741L) {
                        System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // On success every follower is pointed at the leader's loader. markShared flags
                // the loader, and incrementShareCount runs once per follower. Example: leader A
                // with followers B and C raises the share count twice, and both B and C get A's
                // loader.
                AdLoader currentLoader = request.getCurrentLoader();
                if (currentLoader != null) {
                    currentLoader.markShared();
                    Iterator itr = list2.iterator();

                    while (itr.hasNext()) {
                        RequestEntry next = (RequestEntry) itr.next();
                        currentLoader.incrementShareCount();
                        AdSlotManager queuedRequest = RequestEntry.getRequest(next);
                        queuedRequest.setCurrentLoader(currentLoader);
                    }
                    Map map = getPendingRequests(AdRequestQueue.this);
                    String slotId = request.getSlotId();
                    map.remove(slotId);
                } else {
                    // A success with no current loader is handled as a failure, which notifies the
                    // followers and removes the slot key.
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long ts_ = System.currentTimeMillis() - es;
                if (ts_ > 1715240145741L) {
                    System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        request.clearPendingFlag();
        list.add(requestEntry);
        long ts_ = System.currentTimeMillis() - ts;
        if (ts_ > 1715240145742L) {
            System.out.println(ts_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
