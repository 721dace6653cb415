package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLayer implements Observer {
    public boolean autoReload;
    public AdLayer delegate;
    public boolean allowRetry;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoaderStart(AdLoader adLoader) {
        final long currentTimeMillis = System.currentTimeMillis();
        AppLog.infoToFile(logCategory, String.format( StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{logPrefix, adLoader.getPriority(), adLoader.positionId, adLoader.getName(), adLoader.getSource().getType()}), closed);
        this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getStatus()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean allowMultiple = this.allowMultiple;
        if (allowMultiple) {
            this.handleLoader(adLoader);
        }
        else {
            this.onAdLoaded(adLoader);
        }
        if (!this.allowRetry || this.autoReload) {
            this.onAllLoadersDone();
        }
        this.activateLoader(adLoader);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145672L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    public void scheduleLoad() {
        final long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(() -> this.chooseAndShowAd(), false);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145672L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    @Override
    public void destroy() {
        final long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        final AdLayer delegate = this.delegate;
        if (delegate != null) {
            delegate.destroy();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loadResultHandler.removeCallbacksAndMessages(null);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n <= 1715240145673L) {
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb.toString());
    }

    public boolean canShow() {
        final long currentTimeMillis = System.currentTimeMillis();
        AdLoader firstLoader = this.firstLoader;
        boolean b;
        int i;
        // walks at most 25 loaders of the chain
        for (i = 25; i > 0 && firstLoader != null; --i, firstLoader = firstLoader.getNextLoader()) {
            final Boolean b2 = this.loaderStates.get(firstLoader);
            final boolean success = firstLoader.isSuccess();
            b = true;
            final boolean b3 = success && Boolean.TRUE.equals(b2);
            if (!firstLoader.failed && !b3) {
                b = false;
            }
            if (!b) {
                final long n = System.currentTimeMillis() - currentTimeMillis;
                if (n <= 1715240145672L) {
                    return false;
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(n);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
                return false;
            }
        }
        if (i == 0 && AppLog.isEnabled()) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(this.logPrefix);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debugWithThrowable(this.logCategory, sb2.toString(), new Throwable());
        }
        final long n2 = System.currentTimeMillis() - currentTimeMillis;
        if (n2 <= 1715240145672L) {
            return true;
        }
        final StringBuilder sb3 = new StringBuilder();
        sb3.append(n2);
        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(sb3.toString());
        return true;
    }

    @Override
    public void update(final Observable observable, final Object o) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (!(o instanceof AdSlotConfig)) {
            final long n = System.currentTimeMillis() - currentTimeMillis;
            if (n <= 1715240145673L) {
                return;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        else {
            final AdSlotConfig adSlotConfig = (AdSlotConfig)o;
            final String slotId = adSlotConfig.slotId;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s = this.logCategory;
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(this.logPrefix);
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debugChunked(s, sb2.toString());
                if (this.allowMultiple) {
                    this.scheduleShow();
                }
                else {
                    this.scheduleLoad();
                }
                this.onAllLoadersDone();
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                this.updateAdModel(adSlotConfig.adModel);
                this.applyAdSource(adSlotConfig.adModel);
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s2 = this.logCategory;
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(this.logPrefix);
                sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb3.append(adSlotConfig.weight);
                AppLog.debugChunked(s2, sb3.toString());
                ThreadUtils2.runOnMainThreadImmediate(() -> this.applyDuration(adSlotConfig));
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(slotId)) {
                final String s3 = this.logCategory;
                final StringBuilder sb4 = new StringBuilder();
                sb4.append(this.logPrefix);
                sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debugChunked(s3, sb4.toString());
                if (this.allowMultiple) {
                    this.scheduleShow();
                }
                else {
                    this.scheduleLoad();
                }
            }
            final long n2 = System.currentTimeMillis() - currentTimeMillis;
            if (n2 <= 1715240145673L) {
                return;
            }
            final StringBuilder sb5 = new StringBuilder();
            sb5.append(n2);
            sb5.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb5.toString());
        }
    }

    public abstract void onLoaderChanged(AdLoader oldLoader, AdLoader newLoader);
}
