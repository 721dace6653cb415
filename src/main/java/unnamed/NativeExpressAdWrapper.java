/*
 * Adapts the ad SDK's native express feed ad to the bidding-source base class. prepareLoad builds
 * a NativeExpressAD sized to the session container's width and requests one ad. Its anonymous
 * listener forwards SDK events to the shared adListener and to the failure helpers. On a
 * successful load, the first returned view is stored in adView, its eCPM is fed to setBidPrice,
 * and loaded is set before onAdLoaded fires. showInActivity later renders that view inside a
 * centered FrameLayout in the session container, while sendBidUrl and sendWinNotice report auction
 * outcomes through the same view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通 feeds
 */
public class NativeExpressAdWrapper extends RewardVideoBidSource {

    /**
     * Holds the first view from the last successful load and stays null until onADLoaded stores
     * one. sendBidUrl, sendWinNotice, destroyAdView and showInActivity check it for null first;
     * extractAdJson does not.
     */
    private NativeExpressADView adView;

    /**
     * Passes every argument straight to the base class; no SDK object exists until prepareLoad
     * runs.
     */
    public NativeExpressAdWrapper(Context mContext, AdBaseController controller, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, AdCallback3 session, String appId) {
        super(mContext, controller, positionConfig, adListener, session, appId);
    }

    /**
     * Returns the wrapper's adListener. Each listener-named static helper here (close, exposure,
     * click, load and their Holder forms) reads this same field, so a null check through one and a
     * call through another see the same object.
     */
    public static AdListener2 getCloseListener(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getClickListener(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the wrapper's posId. All the PosId-named helpers read this one field and differ only
     * in which listener callback uses them as the log tag.
     */
    public static String getRenderSuccessPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Routes an SDK no-ad result into the base class's handleLoadFailure; notifyNoAdLoaded does
     * the same for a null or empty loaded list.
     */
    public static void notifyLoadFailed(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the view on the wrapper and hands back the same reference, so the caller can assign
     * and use it in one expression.
     */
    public static NativeExpressADView setAdView(NativeExpressAdWrapper wrapper, NativeExpressADView adView) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.adView = adView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    public static String getClickPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Returns the stored view without a null check, so callers get null before any successful
     * load.
     */
    public static NativeExpressADView getAdView(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressADView view = wrapper.adView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public static String getClosePosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static String getRenderFailPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdListener2 getClickListenerHolder(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getExposurePosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdListener2 getCloseListenerHolder(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListenerHolder(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the base class's loaded flag and returns the value written.
     */
    public static boolean setLoaded(NativeExpressAdWrapper wrapper, boolean loaded) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.loaded = loaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    public static String getLoadedPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Forwards a message to the base class's onLoadError; onNoAD builds that message from the SDK
     * error code and error text.
     */
    public static void reportError(NativeExpressAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.onLoadError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static String getErrorPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    public static AdListener2 getLoadListener(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getLoadListenerHolder(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getLeftAppPosId(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = wrapper.posId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Used when onADLoaded receives a null or empty list, treating that the same as an SDK load
     * failure.
     */
    public static void notifyNoAdLoaded(NativeExpressAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases the SDK view if one was stored; showInActivity passes this method as the callback
     * handed to RemoveListenerHelper.
     */
    private void destroyAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the extra info as the JSON read reflectively by extractAdJson, so a null adView or
     * any reflection failure surfaces here as a Throwable.
     */
    @Override
    public Object getExtraInfo4() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = extractAdJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Reports an auction loss to the SDK through the stored view, with the winning network's adnId
     * and price. It first writes a chunked debug log, tagged with posId, holding the vendor name,
     * appId, adnId and price. Nothing is logged or sent when no ad has loaded.
     */
    @Override
    public void sendBidUrl(String adnId, int adPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            AppLog.debugChunked(posId, StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + getController().getVendorName()
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + appId
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adnId
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adPrice);
            adView.sendLossNotification(adPrice, 1, adnId);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a win using the base class's winPrice field; nothing is sent while adView is null.
     */
    @Override
    public void sendWinNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null) {
            adView.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the listener, picks a context and width, creates the SDK loader and requests one ad.
     * Results arrive later through the listener, so adView stays null until onADLoaded runs.
     */
    @Override
    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        NativeExpressAD nativeExpressAD;
        // Each callback logs under posId. Only the load, no-ad, exposure, click and close
        // callbacks change state or notify adListener; the render and left-application callbacks
        // only log.
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getErrorPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Reports the failed request through the base class's requestBidUrl, with an empty
                // id and zero price, before the failure is propagated.
                requestBidUrl("", 0, 3);
                // Failure runs in a fixed order: handleLoadFailure first, then onLoadError with a
                // message joining the error code and error text.
                notifyLoadFailed(NativeExpressAdWrapper.this);
                reportError(NativeExpressAdWrapper.this, adError.getErrorCode() + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getRenderSuccessPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getRenderFailPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getExposurePosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // The null check and the call read the same adListener field, so the exposure
                // callback is simply skipped when no listener was supplied.
                if (getExposureListenerHolder(NativeExpressAdWrapper.this) != null) {
                    getExposureListener(NativeExpressAdWrapper.this).onAdShow();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getClickPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                if (getClickListenerHolder(NativeExpressAdWrapper.this) != null) {
                    getClickListener(NativeExpressAdWrapper.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getClosePosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // Close checks through the plain accessor and calls through the Holder accessor;
                // both return adListener, so the check guards the call.
                if (getCloseListener(NativeExpressAdWrapper.this) != null) {
                    getCloseListenerHolder(NativeExpressAdWrapper.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLoadedPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a load failure rather than letting
                // list.get(0) throw.
                if (list == null || list.isEmpty()) {
                    notifyNoAdLoaded(NativeExpressAdWrapper.this);
                } else {
                    // Only the first view is kept, matching the single ad requested by loadAD(1);
                    // any extra views in the list are ignored.
                    NativeExpressADView view = list.get(0);
                    setAdView(NativeExpressAdWrapper.this, view);

                    // When the SDK has bound ad data, its eCPM and eCPM level become the bid
                    // price. Without bound data, setBidPrice is not called and the base class
                    // keeps whatever price it already held.
                    AdData mData = getAdView(NativeExpressAdWrapper.this).getBoundData();
                    if (mData != null) {
                        setBidPrice(mData.getECPM(), mData.getECPMLevel());
                    }

                    // Passes the view's extra-info map to the base class's handleExtras before the
                    // load is announced.
                    handleExtras(getAdView(NativeExpressAdWrapper.this).getExtraInfo());
                    // loaded is set before onAdLoaded, so a listener that immediately asks about
                    // the ad sees it as loaded.
                    setLoaded(NativeExpressAdWrapper.this, true);
                    if (getLoadListener(NativeExpressAdWrapper.this) != null) {
                        getLoadListenerHolder(NativeExpressAdWrapper.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(getLeftAppPosId(NativeExpressAdWrapper.this), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1715240145489L) {
                    System.out.println(elapsed
                            + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }


        };
        // Prefers the current activity as the SDK context and falls back to appContext when
        // getActivity returns null.
        ContextWrapper activity = getActivity();
        // 如果getActivity()为null，使用application的context
        ContextWrapper ctx = activity == null ? appContext : activity;
        // Default ad width in dp, kept when there is no session, no container, or no measured
        // width.
        int width = 320;
        // 如果session有container 尝试根据container的宽度进行自适应
        if (session != null && session.getContainer() != null) {
            ViewGroup container = session.getContainer();
            // Usable width is the container's pixel width minus its horizontal padding, converted
            // to dp. For example, a 1080 px container with 24 px padding on each side at density 3
            // gives 1032 px, about 344 dp. A container that has not been laid out yet reports 0
            // width, so the default 320 stays.
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                width = SizeUtils.px2dp(containerWidth);
            }
        }
        // A null or empty positionId selects the constructor without a position id; otherwise
        // positionId is passed as the extra last argument.
        if (TextUtils.isEmpty(positionId)) {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width,
                    ADSize.AUTO_HEIGHT), appId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width,
                    ADSize.AUTO_HEIGHT), appId, adListener, positionId);
        }

        // Video ads use this auto-play policy and start muted; the option is set on the loader
        // before loadAD so the request carries it.
        int videoPolicy = 0;
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(videoPolicy)
                .setAutoPlayMuted(true) // 视频自动播放声音开关
                .build();
        nativeExpressAD.setVideoOption(option);
        // Requests one ad, which is why onADLoaded reads only index 0.
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports availability as true whether or not an ad has loaded; callers that need readiness
     * must look at the loaded flag instead.
     */
    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Attaches the ad only once. It needs a loaded view that has no parent yet and a session with
     * a container, so a second call after attachment does nothing.
     */
    @Override
    public void showInActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView != null && adView.getParent() == null && session != null) {
            ViewGroup parent = session.getContainer();
            if (parent != null) {
                // The view is rendered first, then wrapped in a full-width, wrap-height
                // FrameLayout centered in the container, with the ad view centered inside that
                // wrapper.
                adView.render();
                FrameLayout container = new FrameLayout(activity);
                FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerLayoutParams.gravity = Gravity.CENTER;
                parent.addView(container, containerLayoutParams);

                FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewLayoutParams.gravity = Gravity.CENTER;
                container.addView(adView, adViewLayoutParams);
                // Hands the wrapper layout, the ad view and destroyAdView to RemoveListenerHelper,
                // which decides when the SDK view is released.
                RemoveListenerHelper.attachRemoveListener(container, adView, () -> destroyAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Follows four reflective field reads from adView down to a JSONObject, looking up the last
     * two fields on each object's superclass. The field names come from StringDecryptor. A null
     * adView, or any null intermediate value, throws NullPointerException at the next getClass
     * call. A final value that is not a JSONObject throws ClassCastException.
     */
    public JSONObject extractAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射逐层读取广告视图内部持有的JSON数据
        Object outerField = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        Object middleField = ReflectionUtils.getFieldValue(outerField, outerField.getClass(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        Object innerField = ReflectionUtils.getFieldValue(middleField, middleField.getClass().getSuperclass(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(innerField, innerField.getClass().getSuperclass(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145490L) {
            System.out.println(elapsed
                    + StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
