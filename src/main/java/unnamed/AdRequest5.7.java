package unnamed;

import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdRequest5 {

    private static final int FLAG_EIGHT = 8;

    private final String positionId2;
    private final AdRequestController2 cacheStore;

    private AdLoader currentLoader = null; //广告加载对象
    private boolean isLoading;

    private AdLoader cachedLoader;
    private long endTime;
    private long lastLoadTime2;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private AdConfig adConfig2;
    private BottomAdItemHolder adSession;
    private AdLayer adCallback;
    public String positionId;

    /**
     * 设置加载配置
     */
    public void setConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem, long time, long lastLoadTime) {
        long startTime = System.currentTimeMillis();
        this.reset2();
        addFlags(64);
        highEcpmItem = configItem;
        this.endTime = time;
        this.lastLoadTime2 = lastLoadTime;
        requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 重新加载
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        this.reset2();
        this.addFlags(256);
        this.addFlags(32);
        this.requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 设置加载回调
     */
    public void setLoadParams(BottomAdItemHolder session) {
        long startTime = System.currentTimeMillis();
        this.reset2();  //重置
        this.adSession = session;
        this.addFlags(1024);
        this.requestAd();
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取竞价底线
     */
    public Double getBidLimitEcpm() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem == null) {
            long endTime = System.currentTimeMillis();
            long endDuration = endTime - startTime;
            if (endDuration > 1715240145744L) {
                System.out.println(endDuration + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
            }
            return null;
        }
        Double result = highEcpmItem.bidLimitEcpm;
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145744L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return result; //bidLimitEcpm
    }

    /**
     * 保存数据
     */
    public void saveResult(String positionId) {
        long startTime = System.currentTimeMillis();
        AdCache source = this.getAdSource();  //获取广告数据源
        if (isCompleted()) {
            AdPoolManager.getPrimaryFactory().saveCache(positionId, source);
        } else if (hasFlag1024()) {
            AdPoolManager.getSecondaryFactory().saveCache(positionId, source);
        } else {
            AdPoolManager.getHcFactory().saveCache(positionId, source);
        }
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 处理广告位的加载结果并上报
     *
     * @param groupId 广告位id
     */
    public synchronized void loadAd(String groupId) {
        long startTime = System.currentTimeMillis();
        boolean mark = false;       //处理完成后是否重新绑定
        TaskRecord boxRecord = getOrCreateSlot(groupId);  //获取或者创建Box标记
        boolean loading = boxRecord.getRunning();  //判断是否正在加载广告
        int boxStatus = boxRecord.getLimit();
        int SectionSerial = boxRecord.getRetryCount();
        int priority = boxRecord.getPriority();
        String instance = boxRecord.getLabel();
        ProductRecord configItem = boxRecord.getOwner();
        int versionName2 = configItem.getVersion3();
        boolean enabled2 = configItem.isVisible3();
        String message2 = configItem.getMessage2();
        configItem.setRequestId(cacheStore.getRequestId());  //设置全局请求id
        if (!loading) {
            AdLoader loader = getCurrentLoader();  //获取广告加载对象
            long loadStart = configItem.getStartTime();
            long currentTime = SystemClock.uptimeMillis();
            if (currentLoader != null && currentLoader.getPositionId().equals(groupId) && (loader == null || loader.getEcpm() < currentLoader.getEcpm())) {
                loader = currentLoader;
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + positionId2,
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) + loader.getSourceId());
            }
            if (loader != null) {
                ProductRecord info;
                if (loader.isShared() && !loader.getPositionId().equals(groupId)) {
                    StringDecoder.decode(new byte[] {},
                            new byte[] {});
                    AppLog.info(StringDecoder.decode(
                            new byte[] {}, new byte[] {}) + positionId2, StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                    if (hasFlag4()) {
                        configItem.setCompareSource(configItem.getUrl4());
                        configItem.setUrl3(configItem.getContent());
                        configItem.setCompareEcpm(configItem.getEcpm());
                        configItem.setCompareExtraInfo(configItem.getExtraInfo());
                        configItem.setCompareElapsed(SystemClock.elapsedRealtime() - adConfig2.getTimestamp());
                    }
                    info = configItem;
                } else {
                    info = loader.getRecord();
                    info.setSourceId(loader.getSourceId());
                    if (hasFlag4()) {
                        info.setCompareSource(loader.getSourceId());
                        info.setUrl3(loader.getSourceInfo().getContent());
                        info.setCompareEcpm(loader.getEcpm());
                        info.setCompareExtraInfo(loader.getRecord().getExtraInfo());
                        info.setCompareElapsed(loader.getLoadedTime() - adConfig2.getTimestamp());
                    }
                }
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + positionId2,
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                info.getUrl4() +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) +
                                info.getSourceType() +
                                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                info.getEcpm());
                fillReportState(info, getDataRecord());  //上报前填充数据
                if (hasFlag4()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                    info.setPrefix(adConfig2.getLabel());
                    info.setTag2(adConfig2.getDeviceCode());
                    info.setScale2(adConfig2.getWeight());
                    info.setTheme(adConfig2.getChannel());
                } else if (isCompleted()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag1024()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isReady()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag512()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag2048()) {
                    info.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                if (loader.getAdObject() != null) {
                    info.setMaxItems(loader.getAdObject().hashCode());
                }
                info.setPending(configItem.getEnabled());
                info.setSize2(boxStatus);
                info.setIndex(SectionSerial);
                info.setPriority4(priority);
                info.setSource2(instance);
                info.setIndex2(versionName2);
                info.setVisible(enabled2);
                info.setMessage3(message2);   //将获取的数据进行赋值
                long boxSerialTime = boxRecord.getSerial();   //获取请求时间错
                long loadDuration = currentTime - boxSerialTime;
                if (loadDuration <= 0) {
                    loadDuration = SystemClock.uptimeMillis() - boxSerialTime;
                }
                cacheStore.setRequestDuration(loadDuration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                info.getUrl4() +
                                StringDecoder.decode(
                                        new byte[] {},
                                        new byte[] {}) +
                                loadDuration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                EventReporter3.sendFullReport(info, boxSerialTime, currentTime, loadDuration);//上报请求成功
                boxRecord.setRunning(true);
                if (boxRecord.getEnabled()) {
                    boxRecord.setEnabled(false);
                    cacheStore.reportLoaded(adCallback);
                }
                //保存竞价结果
                ProductRecord loadItem = loader.getRecord();
                BidRecordCache.getInstance()
                        .putRecord(true,
                                loadItem.getRecordId(),
                                loader.getAdType(),
                                loadItem.getSourceType(),
                                loader.getSourceId(),
                                loader.getAdId(),
                                loadItem.getBidInfo(),
                                loadItem.getContent(),
                                false,
                                System.currentTimeMillis()
                        );
            } else {
                fillReportState(configItem, getDataRecord());   //设置当前状态
                // 上报加广告失败
                if (hasFlag4()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isCompleted()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag1024()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (isReady()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag512()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                } else if (hasFlag2048()) {
                    configItem.setIcon(StringDecoder.decode(
                            new byte[] {}, new byte[] {}));
                }
                configItem.setMaxItems(this.hashCode());
                configItem.setSize2(boxStatus);
                configItem.setIndex(SectionSerial);
                configItem.setPriority4(priority);
                configItem.setSource2(instance);
                configItem.setDuration(SystemClock.uptimeMillis());
                long duration = configItem.getRemaining();
                EventReporter3.sendFullReport(configItem, loadStart, currentTime, duration); //上报加载失败
                AppLog.debugChunked(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}), StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}) +
                                positionId2 +
                                StringDecoder.decode(
                                        new byte[] {}, new byte[] {}) +
                                duration);
                AppLog.debugChunked(StringDecoder.decode(
                                new byte[] {}, new byte[] {}),
                        StringDecoder.decode(
                                new byte[] {}, new byte[] {}));
                cacheStore.setRequestDuration(duration);
                boxRecord.setRunning(true);
                if (boxRecord.getEnabled()) {
                    boxRecord.setEnabled(false);
                    cacheStore.reportLoaded(adCallback);
                }
            }
            mark = true;
        } else {
            AppLog.debugChunked(StringDecoder.decode(
                    new byte[] {}, new byte[] {}) + positionId2, StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
        saveResult(positionId);
        if (mark) this.bindAd(null);
        long endTime = System.currentTimeMillis();
        long endDuration = endTime - startTime;
        if (endDuration > 1715240145745L) {
            System.out.println(endDuration + StringDecoder.decode(
                    new byte[] {}, new byte[] {}));
        }
    }

}
