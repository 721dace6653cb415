package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLayer implements Observer {
    private static final int DELAY_LIMIT = 25;
    private boolean fillPending;
    private AdLoader cachedLoader;
    public boolean fallbackEnabled2;
    public boolean autoReload;
    public boolean adCached;
    public AdLoader currentLoader;
    public boolean allowRetry;
    private double lastEcpm = -1;
    private void loadAd() {
        long t = System.currentTimeMillis();
        if(adCached){
            AppLog.info(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            if(getHost() != null){
                getHost().onAdCached(unitId);
            }
            long t1 = System.currentTimeMillis();
            long elapsed = t1 - t;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if(!allowRetry && !hasLoop()){
            AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            long t1 = System.currentTimeMillis();
            long elapsed = t1 - t;
            if (elapsed > 1715240145673L) {
                System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        AppLog.info(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        AdLoader readyLoader = findBestReadyLoader();
        AdLoader biddingLoader = findBestLoader();
        if(biddingLoader == null){
            AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }else{
            AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+biddingLoader.getSourceId()+ StringDecoder.decode(new byte[]{},new byte[]{})+biddingLoader.getEcpm());
        }
        boolean useReadyLoader = false;
        boolean useBiddingLoader = false;
        if(!autoReload){
            AppLog.debugChunked(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
            // 需要考虑上一次价格
            boolean allowNewLoader = false;
            if(lastEcpm>=0 && biddingLoader!=null){
                double newPrice = biddingLoader.getEcpm();
                if(newPrice>= lastEcpm){
                    allowNewLoader = true;
                    AppLog.info(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+newPrice+ StringDecoder.decode(new byte[]{},new byte[]{})+lastEcpm +StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            if(allowNewLoader){
                useBiddingLoader = true;
            }
            if(!useBiddingLoader){
                AppLog.debugChunked(logCategory,logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}));
                long t1 = System.currentTimeMillis();
                long elapsed = t1 - t;
                if (elapsed > 1715240145673L) {
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
        }else{
            boolean readyLoaderValid = readyLoader != null;
            if(readyLoaderValid && !fallbackEnabled2){
                // 判断是否低于展示的广告
                useReadyLoader = currentLoader.getDisplayedEcpm() > readyLoader.getEcpm();
            }
            if(useReadyLoader){
                AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}) + currentLoader.getDisplayedEcpm()+ StringDecoder.decode(new byte[]{},new byte[]{})+readyLoader.getEcpm()+ StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            }else if(!readyLoaderValid){
                AppLog.debugChunked(logCategory,logPrefix+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        if(useReadyLoader){
            AppLog.infoToFile(logCategory, logPrefix+StringDecoder.decode(new byte[]{},new byte[]{})+currentLoader.getDisplayedEcpm()+StringDecoder.decode(new byte[]{},new byte[]{})+readyLoader.getEcpm()+StringDecoder.decode(new byte[]{},new byte[]{}), closed);
            finished = true;
            AdLayer layer = currentLoader.getLayer();
            if(layer != null){
                trace.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                layer.detachLoader(currentLoader, false);
            }
            appendLoader(currentLoader);
        }else{
            if(useBiddingLoader){
                // 如果使用竞价广告，判断是否需要填充队列
                if(biddingLoader.supportsCache() && biddingLoader.isCacheValid()){
                    fillPending = true;
                }
                appendLoader(biddingLoader);
            }else{
                boolean display = canShow() ;
                if(!display && !allowRetry){
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}),closed);
                    long t1 = System.currentTimeMillis();
                    long elapsed = t1 - t;
                    if (elapsed > 1715240145673L) {
                        System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                if(biddingLoader != null) {
                    AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                    if (autoReload && fallbackEnabled2) {
                        // 自动重新加载
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                        if (biddingLoader.supportsCache() && biddingLoader.isCacheValid()) {
                            fillPending = true;
                        }
                        appendLoader(biddingLoader);
                    } else {
                        AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getEcpm(), closed);
                        if (biddingLoader.getEcpm() >= currentLoader.getEcpm()) {
                            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                            if (biddingLoader.supportsCache() && biddingLoader.isCacheValid()) {
                                fillPending = true;
                            }
                            appendLoader(biddingLoader);
                        } else {
                            AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
                            finished = true;
                            if (currentLoader != null) {
                                AdLayer layer = currentLoader.getLayer();
                                if (layer != null) {
                                    trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    layer.detachLoader(currentLoader, false);
                                }
                            }
                            appendLoader(currentLoader);
                        }
                    }
                }else{
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{}),closed);
                    if(fallbackEnabled2){
                        // 重新加载
                        startLoading();
                        long t1 = System.currentTimeMillis();
                        long elapsed = t1 - t;
                        if (elapsed > 1715240145673L) {
                            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                        return;
                    }
                    AppLog.infoToFile(logCategory, logPrefix+ StringDecoder.decode(new byte[]{},new byte[]{})+ adKey,closed);
                    // 停用该对象
                    finished = true;
                    if(currentLoader != null){
                        AdLayer layer = currentLoader.getLayer();
                        if(layer != null){
                            trace.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                            layer.detachLoader(currentLoader, false);
                        }
                    }
                    appendLoader(currentLoader);
                }
            }
        }
        if(fillPending){
            finished = findBestLoader() != null;
            // 记录可缓存的竞价加载器
            AdLoader peekLoader = getPreloadedLoader();
            if(peekLoader instanceof BiddingAdLoader && peekLoader.supportsCache()){
                if(peekLoader.isCacheValid()){
                    cachedLoader = peekLoader;
                }
            }
        }
        loadNextAd();
        long t1 = System.currentTimeMillis();
        long elapsed = t1 - t;
        if (elapsed > 1715240145673L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
