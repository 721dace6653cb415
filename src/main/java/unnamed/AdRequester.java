/*
 * Turns the outcome of an ad position config lookup into one ad unit id for a caller-supplied
 * callback. On success, onConfigLoaded takes the ad id of the first config item and hands it to
 * the callback on the main thread. On an empty config or a reported failure, requestFallback hands
 * over the id set earlier through setAdUnitId, or forwards the failure code and message when none
 * was set. AdCallbackAdapter is the callback base: it swallows onConfigLoaded, so subclasses see
 * only onAdIdLoaded and, optionally, onConfigFailed.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public final class AdRequester implements AdSourcePool {
    
    /**
     * May be null; both delivery paths check it first and drop the result silently when it is
     * missing.
     */
    private final AdCallbackAdapter callback;
    /**
     * Fallback id; it stays null until setAdUnitId is called, and while it is empty, failures
     * reach the callback as onConfigFailed.
     */
    private String adUnitId;
    private final String logPrefix;
    /**
     * Null until setLogTag is called, and used as the tag of the error and debug log lines written
     * here.
     */
    private String logTag;
    
    public AdRequester(String prefix, AdCallbackAdapter adCallback) {
        this.logPrefix = prefix;
        this.callback = adCallback;
    }
    
    //获取广告回调
    public static AdCallbackAdapter getCallback(AdRequester adRequester) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        AdCallbackAdapter callback = adRequester.callback;
    
        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return callback;
    }
    
    //请求降级
    private void requestFallback(int i, String s) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        if (callback == null) {
            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            if (usingTime > 1715240145671L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }));
            }

            return;
        }
        
        ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
            public void run() {

                long startTime;
                startTime = System.currentTimeMillis();
                
                if (TextUtils.isEmpty(AdRequester.getAdUnitId(AdRequester.this))) {
                    AdRequester.getCallback(AdRequester.this).onConfigFailed(i, s);
                } else {
                    AdRequester.getCallback(AdRequester.this).onAdIdLoaded(AdRequester.getAdUnitId(AdRequester.this));
                }

                long usingTime;
                usingTime = System.currentTimeMillis() - startTime;
                if (usingTime > 1715240145670L) {
                    System.out.println(usingTime + StringDecoder.decode(new byte[]{
                    }, new byte[]{
            }));
                }
            }
        });

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    //获取广告单元ID
    public static String getAdUnitId(AdRequester adRequester) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        String adUnitId = adRequester.adUnitId;
    
        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }

        return adUnitId;
    }
    
    
    /**
     * Sets the id that requestFallback offers in place of a failure; an empty string acts like no
     * id, because the check uses TextUtils.isEmpty.
     */
    public void setAdUnitId(String s) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        adUnitId = s;

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    
    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        // A null config, a null item list or an empty list counts as a failure with code -1. It
        // takes the same fallback path as onConfigFailed, but without the statistics report.
        if (config == null || config.getAdConfig() == null
                || config.getAdConfig().isEmpty()) {
            AppLog.error(logTag, logPrefix + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
            requestFallback(-1, StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));

            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            if (usingTime > 1715240145671L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
            }));
            }

            return;
        }

        AppLog.debugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{
        }, new byte[]{
}));
        // Only the first item is used: with items whose ids are "a" and "b", the callback receives
        // "a". The id is captured before posting, and a null id is delivered as it is.
        final String adId = config.getAdConfig().get(0).getAdId();
        if (callback != null) {
            ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
                public void run() {

                    long startTime;
                    startTime = System.currentTimeMillis();
                
                    AdRequester.getCallback(AdRequester.this).onAdIdLoaded(adId);

                    long usingTime;
                    usingTime = System.currentTimeMillis() - startTime;
                    if (usingTime > 1715240145670L) {
                        System.out.println(usingTime + StringDecoder.decode(new byte[]{
                        }, new byte[]{
                }));
                    }
                }
            });
        }

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    @Override
    public void onConfigFailed(int code, String msg) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        // Logs the message, reports the request with the first argument 3 together with the prefix
        // and the message, then lets requestFallback choose between the stored id and forwarding
        // the failure.
        AppLog.error(logTag, logPrefix + msg);
        StatsReporter2.getInstance(AppContext2.getContext())
                .reportAdRequest(3, logPrefix, "", "", msg);
        requestFallback(code, msg);

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    public void setLogTag(String s) {
        long startTime;
        startTime = System.currentTimeMillis();
    
        logTag = s;

        long usingTime;
        usingTime = System.currentTimeMillis() - startTime;
        if (usingTime > 1715240145671L) {
            System.out.println(usingTime + StringDecoder.decode(new byte[]{
            }, new byte[]{
    }));
        }
    }
    
    /**
     * Callback base that also satisfies AdSourcePool. Its onConfigLoaded is final and does no
     * work, so a subclass cannot receive raw configs through it. onConfigFailed is a no-op by
     * default and is reached only when no fallback id was set.
     */
    public abstract static class AdCallbackAdapter implements AdSourcePool {
    
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean config) {
            long startTime;
            startTime = System.currentTimeMillis();

            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            if (usingTime > 1715240145671L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }));
            }
        }
    
        @Override
        public void onConfigFailed(int code, String msg) {
            long startTime;
            startTime = System.currentTimeMillis();

            long usingTime;
            usingTime = System.currentTimeMillis() - startTime;
            if (usingTime > 1715240145671L) {
                System.out.println(usingTime + StringDecoder.decode(new byte[]{
                }, new byte[]{
        }));
            }
        }
        
        /**
         * Receives either the first config item's ad id or the fallback id, posted to the main
         * thread through ThreadUtils2.
         */
        public abstract void onAdIdLoaded(String unitId);
    }
}
