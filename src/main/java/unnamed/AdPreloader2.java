/*
 * Removes duplicate ad loads for the same loader id and reports through a callback whether a
 * request was absorbed by work already under way (true) or was not (false). preload queues each
 * call on a single worker thread, so doPreload runs one call at a time and checks the shared
 * collections in order. A running request either joins the placement's pending marker or registers
 * itself as the one in-flight load, and its listener cancels every request waiting on it. A
 * request that is not running either waits behind that in-flight load or marks the id as pending
 * until its own listener clears it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader2 {

    // placementId -> ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>
    // 每个placement id的map最多只有一个key（正在加载的请求），value是等待该请求结果的请求；该请求无论成功或失败，等待的请求全部取消
    private final ConcurrentHashMap<String, ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>>> slotsByPlacement;

    // 存放当前正在load的placement id
    private final CopyOnWriteArrayList<String> pendingPlacements;

    private final ExecutorService executor;

    public AdPreloader2() {
        slotsByPlacement = new ConcurrentHashMap<>();
        pendingPlacements = new CopyOnWriteArrayList<>();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns the waiting list of the first in-flight key found for the request's loader id, or
     * null when the id is null or has no entry or an empty entry.
     */
    private List<RequestKey> findSlots(AdController request) {
        String key = request.getLoaderId();
        if (key == null) {
            return null;
        }

        if (slotsByPlacement.containsKey(key)) {
            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> slotsRequest = slotsByPlacement.get(key);
            if (slotsRequest == null || slotsRequest.isEmpty()) {
                return null;
            }

            Set<RequestKey> slotsKeys = slotsRequest.keySet();
            for (RequestKey slotsKey : slotsKeys) {
                List<RequestKey> value = slotsRequest.get(slotsKey);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Returns at once; the callback fires later, on the executor thread.
     */
    public void preload(AdController request, ResultCallback2<Boolean> callback) {
        executor.execute(() -> doPreload(request, callback));
    }

    private void doPreload(AdController request, ResultCallback2<Boolean> callback) {
        String loaderId = request.getLoaderId();
        // A null or empty loader id cannot be tracked, so the request is reported as not
        // deduplicated.
        if (TextUtils.isEmpty(loaderId)) {
            callback.onResult(false);
            return;
        }

        // The key compares by its wrapped request, so it must have the request set before it is
        // used as a map key or list element.
        RequestKey key = new RequestKey();
        RequestKey.setRequest(key, request);

        if (request.isRunning()) {

            // 如果存在正在加载广告位的key
            if (pendingPlacements.contains(loaderId)) {
                // 调试信息，未使用
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = request.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }

            ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> slotsRequest;
            if (slotsByPlacement.containsKey(loaderId)) {
                // ConcurrentHashMap stores no null values, so null here means the entry was
                // removed between containsKey and get.
                slotsRequest = slotsByPlacement.get(loaderId);
                if (slotsRequest == null) {
                    slotsRequest = new ConcurrentHashMap<>();
                }
            } else {
                slotsRequest = new ConcurrentHashMap<>();
                slotsByPlacement.put(loaderId, slotsRequest);
            }

            // 已存在正在加载广告位的请求，直接返回
            if (!slotsRequest.isEmpty()) {
                callback.onResult(true);
                return;
            }

            // An empty waiting list marks this request as the in-flight load, so later running
            // requests for the same id stop at the isEmpty check above.
            slotsRequest.put(key, new CopyOnWriteArrayList<>());

            RequestKey.getRequest(key).addListener(new RequestListener2(request) {
                @Override
                public void onAdLoaded() {
                    // 调试信息，未使用
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = request.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                    // For example, running request C for "y" registered here, and D for "y", not
                    // running, was appended to its list; when C loads, D is cancelled.
                    List<RequestKey> toPreloadRequest = findSlots(request);
                    if (toPreloadRequest == null) {
                        return;
                    }

                    for (RequestKey key : toPreloadRequest) {
                        RequestKey.getRequest(key).cancel();
                    }
                    // Removing the entry lets the next running request for this id start a new
                    // in-flight load.
                    slotsByPlacement.remove(request.getLoaderId());
                }

                @Override
                public void onAdFailed(String error) {
                    // 调试信息，未使用
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String message = request.getLoaderId() + StringDecoder.decode(new byte[]{}, new byte[]{});

                    List<RequestKey> toAbandonRequest = findSlots(request);
                    if (toAbandonRequest == null) {
                        return;
                    }

                    for (RequestKey key : toAbandonRequest) {
                        RequestKey.getRequest(key).cancel();
                    }
                    slotsByPlacement.remove(request.getLoaderId());
                }
            });

            callback.onResult(false);
            return;
        } else {

            // When a running request is already in flight for this id, this request is added to
            // its waiting list and will be cancelled when that load ends.
            if (slotsByPlacement.containsKey(loaderId)) {
                ConcurrentHashMap<RequestKey, CopyOnWriteArrayList<RequestKey>> entry = slotsByPlacement.get(loaderId);
                if (entry != null && !entry.isEmpty()) {
                    Set<RequestKey> srcRequests = entry.keySet();
                    // Returns during the first pass, so only one in-flight key ever gets the new
                    // waiter.
                    for (RequestKey srcRequest : srcRequests) {
                        CopyOnWriteArrayList<RequestKey> list = entry.get(srcRequest);
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            entry.put(srcRequest, list);
                        }
                        list.add(key);
                        callback.onResult(true);
                        return;
                    }
                }
            }

            RequestKey.getRequest(key).addListener(new RequestListener2(request) {
                @Override
                public void onAdLoaded() {
                    // Clearing the id lets running requests for it register again, since the
                    // pending check no longer holds.
                    pendingPlacements.remove(loaderId);
                }

                @Override
                public void onAdFailed(String error) {
                    pendingPlacements.remove(loaderId);
                }
            });
            // The listener is attached before the id is marked pending.
            pendingPlacements.add(loaderId);
            callback.onResult(false);
            return;
        }
    }

    /**
     * Returns the live map, not a copy, as a raw type.
     */
    public static ConcurrentHashMap getSlotsByPlacement(AdPreloader2 preloader) {
        return preloader.slotsByPlacement;
    }

    /**
     * The holder class is initialized on first use, and the JVM initializes it once even under
     * concurrent calls.
     */
    public static AdPreloader2 getInstance() {
        return AdPreloader2.InstanceHolder.getInstance();
    }

    /**
     * Returns the live list, not a copy, as a raw type.
     */
    public static CopyOnWriteArrayList getPendingPlacements(AdPreloader2 preloader) {
        return preloader.pendingPlacements;
    }

    /**
     * Gives other classes access to the private lookup for the same instance.
     */
    public static List findSlotsFor(AdPreloader2 preloader, AdController request) {
        return preloader.findSlots(request);
    }

    public static class InstanceHolder {
        private static final AdPreloader2 INSTANCE = new AdPreloader2();

        private InstanceHolder() {
        }

        public static AdPreloader2 getInstance() {
            return INSTANCE;
        }
    }

    // 以请求本身判等的map key
    public static class RequestKey {
        private AdController request;

        private RequestKey() {
        }

        /**
         * Returns the request it was given, so the call can be chained.
         */
        public static AdController setRequest(AdPreloader2.RequestKey requestKey, AdController request) {
            requestKey.request = request;
            return request;
        }

        public static AdController getRequest(AdPreloader2.RequestKey requestKey) {
            return requestKey.request;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AdPreloader2.RequestKey)) {
                return false;
            }

            AdPreloader2.RequestKey that = (AdPreloader2.RequestKey) o;
            // Two keys wrapping equal requests count as the same key; a key with no request set
            // fails here with a NullPointerException.
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * Keeps the request that the anonymous listener subclasses in doPreload attach to.
     */
    public static class RequestListener2 extends unnamed.NoOpAdListener {
        public final AdController request;

        public RequestListener2(AdController request) {
            this.request = request;
        }
    }
}
