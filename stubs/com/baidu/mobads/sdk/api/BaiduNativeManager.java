// Stand-in for the baidu ad SDK's BaiduNativeManager: feed and express loads answer with one placeholder ad
// (see XAdNativeResponse, PlaceholderExpressResponse), reported the way the SDK's listeners run. No ad network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * Ignores the parameters and always answers with one ad; the Baidu SDK requests ads for the
     * place id and can answer through onNoAd or onNativeFail instead.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        final List<NativeResponse> ads = new ArrayList<>();
        ads.add(new XAdNativeResponse());
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeLoad(ads);
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        final List<ExpressResponse> ads = new ArrayList<>();
        ads.add(new PlaceholderExpressResponse(context));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeLoad(ads);
                    listener.onVideoDownloadSuccess();
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
