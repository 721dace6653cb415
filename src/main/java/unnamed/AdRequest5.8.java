package unnamed;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequest5 {
    private static final int FLAG_BIDDING = 8;
    private static final int FLAG_BIDDING2 = 2;
    private static final int FLAG_CALLBACK = 4;
    private static final int FLAG_FAILED = 32;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int MAX_CACHE_SIZE = 256;
    private static final int FLAG_ENABLED = 1;
    private long lastLoadTime2;
    private final String positionId2;
    public String positionId;
    private StringHolder config;
    private AdSession session;
    private final String configKey;
    private CompositeAdListener  adListener;
    private String adSlot;
    private Context appContext;
    private final AtomicBoolean inProgress;
    private final Handler mainHandler;
    private final AdRequestController2 cacheStore;
    public volatile boolean adLoaded;
    private StringBuilder logBuilder;
    private int positionType;
    private String logTag;
    private List<AdListener2> adBeans = new CopyOnWriteArrayList<>();

    public String getCount() {
        long start = System.currentTimeMillis();
        String result = String.valueOf((this.positionType));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public String getAdPosName() {
        long start = System.currentTimeMillis();
        String result = this.positionId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isReady2() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Collects log lines only in debug mode; otherwise returns a fixed string.
    public String appendLog(String line) {
        long start = System.currentTimeMillis();
        if (!AppManager.isDebugMode()) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        if (this.logBuilder == null) {
            this.logBuilder = new StringBuilder("");
        }
        this.logBuilder.append(line);
        this.logBuilder.append("\n");
        String result = this.logBuilder.toString();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public boolean isTimeout() {
        long start = System.currentTimeMillis();
        boolean result = hasFlag(32);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145745L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdRequest5(Context context, @NonNull StringHolder wrapper, AdSession taskSession) {
        this(context, wrapper, taskSession, null);
    }

    public AdRequest5(Context context, @NonNull StringHolder wrapper, AdSession taskSession,
            AdListener2 externalListener) {
        this.appContext = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A known config key is mapped to its position id; anything else is used as the position id directly.
        if (AdConfigManager.getInstance().containsProduct(wrapper.getText())) {
            this.configKey = wrapper.getText();
            this.positionId2 = AdConfigManager.getInstance().getPositionId(configKey);
        } else {
            this.configKey = null;
            this.positionId2 = wrapper.getText();
        }
        this.session = taskSession;
        startLoadTask(externalListener);
        this.config = wrapper;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId2;
        this.inProgress = new AtomicBoolean(false);
        this.cacheStore = new AdRequestController2(positionId2);
        this.adLoaded = false;
    }

    public static final class ControllerApi {
        private final AdRequest5 owner;

        public ControllerApi(AdRequest5 request) {
            this.owner = request;
        }

        public void reportStats(double score, String label, String slot) {
            long start = System.currentTimeMillis();
            ProductRecord record = owner.getOrCreateSlot(slot).getOwner();
            if (record != null) {
                record.setRatioValue(score);
                record.setWeight(score);
                record.setLocale(label);
                record.setName2(label);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void addListener(PlaceFinder.PlaceResult listener) {
            long start = System.currentTimeMillis();
            getReporter(owner).addResult(listener);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void removeListeners() {
            long start = System.currentTimeMillis();
            getReporter(owner).setStatusFailed();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public void flush() {
            long start = System.currentTimeMillis();
            getReporter(owner).setStatusLoading();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public boolean checkReady() {
            long start = System.currentTimeMillis();
            boolean result = isReady(owner);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    public static class FailureCallback implements AdCallback3 {
        private final AdRequest5 outer;
        private final String posKey;

        public FailureCallback(AdRequest5 request, String slot) {
            this.posKey = slot;
            this.outer = request;
        }

        private void failWithBean(PositionConfigBean cfg) {
            long start = System.currentTimeMillis();
            outer.appendLog(cfg.getAdPosName());
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(cfg.getAdPosName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void failWithMessage(String reason) {
            long start = System.currentTimeMillis();
            outer.appendLog(reason);
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(reason);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void reportFailure() {
            long start = System.currentTimeMillis();
            if (outer.hasFlag4()) {
                AppLog.info(getTag(outer),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                outer.loadAd(posKey);
            }
            if (getListener(outer) != null) {
                getListener(outer).onAdFailed(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacementName(outer)
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145743L) System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
