/*
 * Loads one draw-format ad through the KsAdSDK load manager and exposes it to the surrounding
 * bidding framework. prepareLoad hands requestDrawAd to runWhenReady. The load callback keeps the
 * first non-null ad in drawAd, builds an interaction listener that forwards clicks and shows to
 * the inherited listener, and then signals onAdLoaded. An empty result or an SDK error goes to
 * reportLoadError and then reportFailure. The load callback writes drawAd and interactionListener,
 * and attachDrawView and getAdInfo read them, so both of those expect a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdController extends KsBiddingAd {

    /**
     * Holds the first ad from the latest successful load and stays null until then. Each later
     * successful load replaces it, while a failed load leaves the previous value in place.
     */
    private KsDrawAd drawAd;
    /**
     * Kept as a field so attachDrawView can register the very same instance again before it adds
     * the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdController(Context context, AdBaseController parent, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, AdCallback3 adSession, String posId) {
        super(context, parent, positionConfigItem, callback, adSession, posId);
    }

    /**
     * Builds the request from the inherited buildScene() and returns nothing. Results arrive only
     * through the DrawAdListener callbacks below, which update the shared fields and notify the
     * parent.
     */
    private void requestDrawAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(
                buildScene().build(),
                new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                        long loadStartTime = System.currentTimeMillis();
                        // 广告回调
                        AppLog.error(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list, or a null first element each count as a
                        // failure and take the else branch. Only index 0 is ever used, so a list
                        // of three ads keeps the first and drops the other two.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            drawAd = list.get(0);
                            // The media extra info is passed to applyServerExtras before
                            // onAdLoaded fires, so the parent already has those extras when it
                            // hears that the load succeeded.
                            applyServerExtras(drawAd.getMediaExtraInfo());
                            // Only onAdClicked and onAdShow forward to the inherited listener. The
                            // five video playback callbacks only log under posId.
                            interactionListener = new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // If no listener is set, the click is logged but goes nowhere.
                                    if (listener != null) {
                                        listener.onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // Show events follow the same null check as clicks, so they
                                    // are dropped when no listener is set.
                                    if (listener != null) {
                                        listener.onAdShow();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    // Playback start, end, pause, resume and error events never
                                    // reach the listener, so the parent has no view of video
                                    // progress.
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayError() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1715240145445L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            };
                            // The listener is attached before onAdLoaded is reported, so a show or
                            // click that follows from handling onAdLoaded is already observed.
                            drawAd.setAdInteractionListener(interactionListener);
                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        } else {
                            // Both failure paths call reportLoadError before reportFailure, and
                            // that order is kept in onError as well.
                            reportLoadError();
                            reportFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - loadStartTime;
                        if (elapsed > 1715240145446L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        long startTime = System.currentTimeMillis();
                        // Logs the SDK error code i and message s as one line under posId.
                        AppLog.error(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        reportLoadError();
                        // The failure reason is the numeric error code joined to the SDK message,
                        // so a code of 40003 appears first and the message follows.
                        reportFailure(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1715240145446L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        // Prints the elapsed time only past a threshold that is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the first {@link AdInfo} from the {@link KsDrawAd}'s template field via reflection.
     */
    @Override
    public Object getAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up the field by name on the runtime class of drawAd. getDeclaredField sees only
        // fields declared in that exact class, not inherited ones. A missing field throws
        // NoSuchFieldException out through the throws clause, and drawAd must already be set by a
        // successful load.
        Field adTemplate = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without it, the get call below would throw
        // IllegalAccessException.
        adTemplate.setAccessible(true);
        AdTemplate value = (AdTemplate) adTemplate.get(drawAd);
        AdInfo info = null;
        // Returns null when the template is null or its adInfoList is empty. Otherwise only the
        // first AdInfo is returned.
        if (value != null && value.adInfoList.size() > 0) {
            info = value.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // The request is not sent directly. It is deferred through the inherited runWhenReady, so
        // the parent decides when requestDrawAd actually runs.
        runWhenReady(this::requestDrawAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isAvailable() {
        // The timing wraps no work, since the method only reports availability.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports available, whether or not drawAd has been loaded yet.
        return true;
    }

    @Override
    public void attachDrawView(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Adds the view only when an ad is loaded, the activity and container exist, and the draw
        // view has no parent yet. Android's addView throws IllegalStateException for a view that
        // already has a parent, so the getParent check turns a repeated call into a no-op.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null && adContainer != null && adContainer.getContainer() != null) {
            // Registers the stored listener again before the view is added, so interaction events
            // from this view are forwarded to the parent.
            drawAd.setAdInteractionListener(interactionListener);
            adContainer.getContainer().addView(
                    drawAd.getDrawView(activity)
            );
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145446L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
