/*
 * Manages feed ads driven by JSON commands. loadAd creates or reuses an AdComponent for each ad
 * id, wraps it in a FrameLayout carried by an AdRequest, and reports each AdCallback event to an
 * AdListener as a JSON string. After a component reports it has loaded, updatePosition moves its
 * container inside the FeedAdContainerView. pauseAd, resumeAd and updateVisibility act on
 * components found by the same id. Three maps keyed by ad id hold the shared state: the
 * components, whether each has loaded, and the last visibility flag. destroy sets a flag that
 * stops later position updates, visibility changes, and load or failure callbacks.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdManager {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Host view that positions, attaches and detaches each ad's FrameLayout; destroy sets it to
     * null.
     */
    private FeedAdContainerView adContainer;
    private Activity activity;
    /**
     * Components by ad id: loadAd fills it, a second load of the same id reuses the entry, and
     * destroy clears it.
     */
    private HashMap<String, AdComponent> adComponents = new HashMap<>();
    /**
     * Per-id flag that every loadAd resets to false and onAdLoaded sets to true; updatePosition
     * ignores ids whose flag is not true.
     */
    private HashMap<String, Boolean> loadedFlags = new HashMap<>();
    /**
     * Last visibility sent by updatePosition for each id. onAdClosed and updateVisibility read it
     * when detaching, and a missing entry counts as false.
     */
    private HashMap<String, Boolean> visibleFlags = new HashMap<>();
    /**
     * Set only by destroy; once set, the guarded methods and callbacks return early.
     */
    private boolean destroyed;
    /**
     * Window coordinates of adContainer, measured once in the constructor and added as a fixed
     * offset to every position from updatePosition.
     */
    private final int[] containerLocation;

    public FeedAdManager(FeedAdContainerView container, Activity activity) {
        this.adContainer = container;
        this.activity = activity;
        containerLocation = new int[]{0, 0};
        container.getLocationInWindow(containerLocation);
    }

    /**
     * Converts the left and top values from dp to pixels and offsets them by the host's window
     * location. It moves the ad's container only when the id has a component, has finished
     * loading, and destroy has not run. A null argument is ignored.
     */
    public void updatePosition(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        int leftValue = DisplayHelper.dpToPx((float) jSONObject.optDouble(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        int topValue = DisplayHelper.dpToPx((float) jSONObject.optDouble(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = jSONObject.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isVisible = jSONObject.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean animate = jSONObject.optBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Stored before the loaded check, so a visibility sent before the ad loads is still known
        // when the container is later detached.
        visibleFlags.put(adId, isVisible);
        AdComponent component = adComponents.get(adId);
        if (component == null || !Boolean.TRUE.equals(loadedFlags.get(adId)) || destroyed) {
            return;
        }
        AdRequest request = component.getRequest();
        if (request != null) {
            ViewGroup group = request.getContainer();
            if (group != null) {
                // For example, if the JSON values convert to 30 and 60 px and the host sits at
                // window position (0, 200), the ad container is moved to (30, 260).
                adContainer.updateAdPosition(group, leftValue + containerLocation[0], topValue + containerLocation[1],
                        isVisible, animate);
            }
        }
    }

    /**
     * Returns true only when the JSON names a non-empty id that has a stored component. optString
     * yields an empty string for a missing key, and that case returns false.
     */
    public boolean pauseAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        String adId = jSONObject.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdComponent component = adComponents.get(adId);
            if (component == null) {
                return false;
            }
            component.pause();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * Same rules as pauseAd, but calls resume on the component.
     */
    public boolean resumeAd(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        String adId = jSONObject.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdComponent component = adComponents.get(adId);
            if (component == null) {
                return false;
            }
            component.resume();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * A null JSON object or a null activity returns null and changes nothing. Otherwise the method
     * registers callbacks on the stored or newly created component, starts its load, and returns
     * it.
     */
    public AdComponent loadAd(JSONObject jSONObject, AdListener listener) throws JSONException {
        String adId;
        int widthInPx;
        if (jSONObject == null || activity == null) {
            return null;
        }
        adId = jSONObject.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        widthInPx = DisplayHelper.dpToPx((float) jSONObject.optDouble(
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        // One event object is shared by every callback of this load and mutated in place. Keys
        // written by an earlier event therefore remain in later notifications unless they are
        // overwritten.
        JSONObject eventJson = new JSONObject();
        eventJson.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                adId);

        AdComponent component = adComponents.get(adId);
        // Reset before loading, so updatePosition waits for this load's onAdLoaded even when a
        // component for the id already exists.
        loadedFlags.put(adId, false);

        if (component == null) {
            FrameLayout container = new FrameLayout(activity);
            // Only a positive width sets the frame bounds. With a zero or negative width they stay
            // unset, and onAdLoaded later gives the container a match-parent width.
            if (widthInPx > 0) {
                container.setLeft(0);
                container.setRight(widthInPx);
            }

            AdRequest request = new AdRequest();
            request.setContext(activity);
            request.setJsonData(adId);
            request.setContainer(container);

            // The provider from ComponentManager builds the component from the request, which
            // carries the activity, the id as JSON data, and the new container.
            component = ComponentManager.Companion.getInstance().getAdProvider()
                    .createAdComponent(request);
            adComponents.put(adId, component);

            String createLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        }

        // The callback is set on new and reused components alike. Each time, it captures this
        // call's eventJson, listener, id and width.
        component.setCallback(new AdCallback() {
            @Override
            public void onAdLoaded() {
                // After destroy, a late load result neither marks the id as loaded nor notifies
                // the listener.
                if (FeedAdManager.this.destroyed) {
                    return;
                }

                loadedFlags.put(adId, true);
                try {
                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                if (listener != null) {
                    listener.call(eventJson.toString());
                }

                // Looked up again from the map instead of using the local component, so nothing is
                // shown if the id's entry has been removed.
                final AdComponent loadedComponent = adComponents.get(adId);
                if (loadedComponent == null) {
                    return;
                }

                AdRequest loadedRequest = loadedComponent.getRequest();

                if (FeedAdManager.this.adContainer == null) {
                    return;
                }

                if (loadedRequest == null) {
                    return;
                }

                final ViewGroup container = loadedRequest.getContainer();
                if (container == null) {
                    return;
                }

                // attachAdView receives the container before its children are cleared and its
                // width is applied; showAd then fills the container with the ad.
                FeedAdManager.this.adContainer.attachAdView(widthInPx, container);
                container.removeAllViews();

                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // A width of zero or below becomes -1, Android's MATCH_PARENT. For example, 0
                // becomes -1 while 320 stays 320.
                layoutParams.width = widthInPx <= 0 ? -1 : widthInPx;
                container.setLayoutParams(layoutParams);

                loadedComponent.showAd(FeedAdManager.this.activity, loadedComponent.getRequest());

                // Posted to the container's queue so the height is read after the attach and
                // showAd steps above. The width is reported back in dp.
                container.post(() -> {
                    try {
                        eventJson.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                9);
                        eventJson.put(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                DisplayHelper.pxToDp(widthInPx));

                        int viewHeight = container.getHeight();
                        // A height of zero or less means the container has not been laid out yet,
                        // so the height report is deferred to the next global layout pass.
                        if (viewHeight <= 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            // Not laid out yet: report the height after the next layout pass
                            ViewTreeObserver.OnGlobalLayoutListener layoutChangeListener = () -> {
                                // Runs on the next layout pass and reports whatever height the
                                // container has at that moment, even if it is still zero.
                                int currentHeight = container.getHeight();
                                try {
                                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            DisplayHelper.pxToDp(currentHeight));
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String logKey = StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthInPx
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + currentHeight;
                                    if (listener != null) {
                                        listener.call(eventJson.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The listener finds itself through the container's tag. This
                                // removes it after its first run and clears the tag, so the report
                                // fires once.
                                Object tagValue = container.getTag();
                                if (tagValue instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    container.getViewTreeObserver().removeOnGlobalLayoutListener(
                                            (ViewTreeObserver.OnGlobalLayoutListener) tagValue);
                                    container.setTag(null);
                                }
                            };

                            // A listener left over from an earlier deferred report on this
                            // container is unregistered first, so at most one report waits per
                            // container.
                            Object oldListener = container.getTag();
                            if (oldListener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                container.getViewTreeObserver().removeOnGlobalLayoutListener(
                                        (ViewTreeObserver.OnGlobalLayoutListener) oldListener);
                            }

                            // The tag has to hold the listener before it is registered, otherwise
                            // the listener could not remove itself after running.
                            container.setTag(layoutChangeListener);
                            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutChangeListener);
                        } else {
                            // The container is already laid out, so its height is converted to dp
                            // and reported at once.
                            eventJson.put(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    DisplayHelper.pxToDp(viewHeight));
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            String maxHeightLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + widthInPx
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHeight;

                            if (listener != null) {
                                listener.call(eventJson.toString());
                            }
                        }
                    } catch (JSONException e) {
                    }
                });
            }

            @Override
            public void onAdClosed() {
                // Notifies the listener, then detaches the container using the last visibility
                // from updatePosition, defaulting to false. Nothing is detached if the id's
                // component is no longer in the map.
                try {
                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            6);
                } catch (JSONException e) {
                }

                if (listener != null) {
                    listener.call(eventJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                AdComponent curComponent = adComponents.get(adId);
                if (curComponent == null) {
                    return;
                }

                ViewGroup viewGroup = curComponent.getRequest().getContainer();
                Boolean isVisible = visibleFlags.get(adId);
                boolean visible = isVisible != null ? isVisible : false;
                FeedAdManager.this.adContainer.detachAdView(viewGroup, visible);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // After destroy, failures are not reported to the listener.
                if (FeedAdManager.this.destroyed) {
                    return;
                }

                try {
                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.call(eventJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String errorLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
            }

            @Override
            public void onAdClicked() {
                // Click and show events only notify the listener through the shared event object;
                // they change no state in the manager.
                try {
                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.call(eventJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdShowed() {
                try {
                    eventJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.call(eventJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Loading starts only after the callback is set, so the load's first events reach the
        // callback registered above.
        component.loadAd();
        return component;
    }

    /**
     * Detaches the id's container, passing the last visibility flag, and then releases the
     * component. It does nothing after destroy or for an unknown id. The map entry is kept, so a
     * later loadAd with that id reuses this component.
     */
    public void updateVisibility(JSONObject jSONObject) {
        if (destroyed || adComponents == null) {
            return;
        }

        String adId = jSONObject.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdComponent component = adComponents.get(adId);

        if (component == null) {
            return;
        }

        ViewGroup container = component.getRequest().getContainer();
        Boolean visible = visibleFlags.get(adId);
        adContainer.detachAdView(container, visible != null ? visible : false);
        component.release();
    }

    /**
     * Sets destroyed first, so updatePosition, updateVisibility, onAdLoaded and onAdFailed stop
     * acting. It then empties the host view, drops the host reference, and clears the component
     * map.
     */
    public void destroy() {
        destroyed = true;

        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        adContainer = null;
        if (adComponents != null) {
            adComponents.clear();
        }
    }
}
