/*
 * Runs a rewarded-ad flow. A reward value arrives through onRewardValue, and checkAndRequest then
 * waits for it, reports failure, or starts a request. startRequest loads an ad through the ad
 * service, and once it loads, sendRequest posts the ad's details to a server. Every outcome ends
 * in notifyResult or finishSession, which refresh status, post a sticky StatusEvent and notify the
 * reward service. The shared state is the pending value, the waiting flag, the timeout
 * subscription and the cached eligibility. When checkAndRequest runs before any value exists, a
 * five-second timer starts; whichever comes first, a later onRewardValue or the timeout, ends the
 * wait.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardManager {
    private static volatile RewardManager instance = null;
    /**
     * Sentinel meaning no reward is available. Both onRewardValue and checkAndRequest turn it into
     * a not-completed result.
     */
    public static final long NONE = -1;
    /**
     * A value of 0 means nothing has been delivered yet, which is why checkAndRequest waits on 0.
     * The value is only stored while no one is waiting.
     */
    private final AtomicLong pendingValue = new AtomicLong(0);

    /**
     * True from the moment checkAndRequest starts waiting until a value arrives or the timeout
     * fires.
     */
    private AtomicBoolean waiting = new AtomicBoolean(false);

    private Disposable timerSubscription;
    /**
     * Null until isEligible first computes it. After that, the cached answer is returned without
     * checking again.
     */
    private Boolean permitted;

    /**
     * The ad currently loading or loaded. startRequest releases the previous one before replacing
     * it.
     */
    public AdComponent pendingRequest;

    private RewardManager() {
    }

    /**
     * The event is posted as sticky so that subscribers registering later still receive the latest
     * result.
     */
    private void postStatus(boolean success) {
        StringDecoder.decode(new byte[]{},new byte[]{});
        String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + success;
        ComponentManager.Companion.getInstance().getStatusService().refreshStatus();
        EventBus.getDefault().postSticky(new StatusEvent(success));
    }

    /**
     * Timeout path: reports a failed status, then calls onRewardTimeout instead of onRewardResult.
     */
    private void finishSession() {
        postStatus(false);
        ComponentManager.Companion.getInstance().getRewardService().onRewardTimeout();
    }

    /**
     * The first flag tells the reward service whether the flow finished. The posted status
     * reflects only the rewarded flag.
     */
    private void notifyResult(boolean completed, boolean rewarded) {
        postStatus(rewarded);
        ComponentManager.Companion.getInstance().getRewardService().onRewardResult(completed, rewarded);
    }

    /**
     * Debug-only shortcut: a non-empty debug value other than a decoded sentinel becomes a
     * synthetic ad whose ecpm is the parsed number. For example, "12.5" sends an ecpm of 12.5 and
     * returns true. A non-numeric value returns false, so the normal ad path runs instead.
     */
    private boolean tryRequestReward() {
        if (DebugConfig.isDebug()) {
            String debugValue = InformationEdit.getDebugValue();
            if (!TextUtils.isEmpty(debugValue) && !StringDecoder.decode(new byte[]{},new byte[]{}).equals(debugValue)) {
                AdInfo2 adInfo = new AdInfo2();
                adInfo.setAdId(StringDecoder.decode(new byte[]{},new byte[]{}));
                adInfo.setSourceId(StringDecoder.decode(new byte[]{},new byte[]{}));
                adInfo.setSourceType(AInfoAdSourceType.REWARD_VIDEO);
                adInfo.setPositionId(StringDecoder.decode(new byte[]{},new byte[]{}));
                try {
                    double reward = Double.parseDouble(debugValue);
                    adInfo.setEcpm(reward);
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    return false;
                }
                sendRequest(adInfo);
                return true;
            }
        }
        return false;
    }

    private void startRequest(long rewardValue) {
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        // When the debug shortcut sends a request, no real ad is loaded or released.
        if (tryRequestReward()) {
            return;
        }
        releasePending();
        AdRequest adRequest = new AdRequest();
        adRequest.setContext(AppHelper.getApplication());
        // The reward value travels to the ad service as its decimal string.
        adRequest.setJsonData(String.valueOf(rewardValue));
        pendingRequest = ComponentManager.Companion.getInstance().getAdService().createAd(adRequest);
        // The callback is set before loadAd so that a load result is never missed.
        pendingRequest.setCallback(new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                // The field is read when the callback runs. If it is null, or the ad has no info,
                // the flow reports completed but not rewarded.
                AdComponent component = pendingRequest;
                if (component == null) {
                    notifyResult(true, false);
                } else {
                    AdInfo2 adInfo = component.getAdInfo();
                    if (adInfo == null) {
                        notifyResult(true, false);
                    } else {
                        sendRequest(adInfo);
                    }
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                // A failed ad still counts as completed, with no reward.
                notifyResult(true, false);
            }
        });

        pendingRequest.loadAd();
    }

    /**
     * Builds the request body from the ad's position, ecpm, source and id. The server response
     * leads to onRequestSuccess and a network error leads to onRequestError. Any exception while
     * building or sending reports completed without reward.
     */
    private void sendRequest(AdInfo2 adInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adInfo.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adInfo.getEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adInfo.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), adInfo.getAdId());
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + jsonObject.toString();
            ApiRequestFactory.getInstance().sendRequestWithTimeout(jsonObject, response -> onRequestSuccess(adInfo, response), error -> onRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    /**
     * The rewarded state and the ecpm string are saved to settings before listeners are told of
     * success.
     */
    private void onRequestSuccess(AdInfo2 adInfo, JSONObject response) {
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        AppSettings2.getInstance().setFlagPref(true);
        AppSettings2.getInstance().setStringValue(String.valueOf(adInfo.getEcpm()));
        notifyResult(true, true);
    }

    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{},new byte[]{});
        notifyResult(true, false);
    }

    /**
     * Does nothing when no timer was scheduled.
     */
    public void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }

    /**
     * Double-checked lazy creation; the private constructor makes this the only way to get an
     * instance.
     */
    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * While someone is waiting, the value is used at once: the flag is cleared and the timer
     * cancelled before anything else. For example, 100 starts a request and NONE reports not
     * completed. Otherwise the value is stored for a later checkAndRequest.
     */
    public void onRewardValue(long rewardValue) {
        if (waiting.get()) {
            waiting.set(false);
            cancelTimer();
            if (rewardValue != NONE) {
                startRequest(rewardValue);
            } else {
                notifyResult(false, false);
            }
        } else {
            pendingValue.set(rewardValue);
        }
    }

    /**
     * Example: a stored value of 0 starts the wait and the timer, NONE reports not completed, and
     * 250 starts a request with 250. An ineligible user always gets not completed.
     */
    public void checkAndRequest() {
        if (isEligible()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            String logMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + pendingValue.get();
            long currentValue = pendingValue.get();
            if (currentValue == 0) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                waiting.set(true);
                scheduleTimeout();
            } else if (currentValue == NONE) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                waiting.set(false);
                notifyResult(false, false);
            } else {
                waiting.set(false);
                startRequest(currentValue);
            }
        } else {
            waiting.set(false);
            notifyResult(false, false);
        }
    }

    /**
     * Checks run in order. If settings are unavailable, the user is not eligible. If settings have
     * expired, the user is eligible even with a bound phone. Otherwise a bound phone or a true
     * boolean preference makes the user ineligible.
     */
    public boolean isEligible() {
        if (permitted == null) {
            if (!AppSettings2.getInstance().isAvailable()) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                permitted = false;
            } else if (AppSettings2.getInstance().isExpired()) {
                StringDecoder.decode(new byte[]{},new byte[]{});
                StringDecoder.decode(new byte[]{},new byte[]{});
                permitted = true;
            } else {
                String bindPhone = ComponentManager.Companion.getInstance().getUserService().getBindPhone();
                if (!TextUtils.isEmpty(bindPhone) || AppSettings2.getInstance().getBoolPref()) {
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    StringDecoder.decode(new byte[]{},new byte[]{});
                    permitted = false;
                } else {
                    permitted = true;
                }
            }
        }
        return permitted;
    }

    /**
     * The subscription is kept so that onRewardValue can cancel the timeout when a value arrives
     * first.
     */
    private void scheduleTimeout() {
        timerSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> onTimeout(aLong));
    }

    /**
     * Clearing the flag means a value arriving after the timeout is stored rather than used for
     * this session.
     */
    private void onTimeout(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{},new byte[]{});
        StringDecoder.decode(new byte[]{},new byte[]{});
        waiting.set(false);
        finishSession();
    }

    /**
     * Nulling the field after release makes a second call do nothing.
     */
    private void releasePending() {
        if (pendingRequest != null) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            StringDecoder.decode(new byte[]{},new byte[]{});
            pendingRequest.release();
            pendingRequest = null;
        }
    }
}
