/*
 * Holds a snapshot of one ad source: ratio, channel, placement id and priority, plus an integer
 * load type. The load type comes either from an AdLoader's own type checks or from a value the
 * caller passes in. Each predicate compares the current loadType with one constant, and
 * getTypeName chains those predicates to pick a decoded label. loadType is the only non-final
 * field and is public, so the predicates reflect whatever value it holds now.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 记录广告来源信息的javabean
 */
public class AdSourceInfo {

    //SDK中的实际加载类型
    public static final int TYPE_NONE = 0;
    /**
     * The four codes 0–3 are mutually exclusive, and each predicate below is true for exactly one
     * of them.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    public static final int TYPE_TERTIARY = 3;


    /***
     * 加载的类型
     */
    public int loadType;
    // 渠道的优先级
    public final int priority;

    public final double ratio;
    public final String channel;
    public final String placementId;

    /**
     * The checks run in a fixed order, so a loader reporting several types is classified by the
     * first true one: primary beats secondary beats tertiary. If none is true, the load type is
     * TYPE_NONE, so this constructor always yields a value from 0 to 3.
     */
    public AdSourceInfo(AdLoader loader) {
        this.ratio = loader.getRatio();
        this.channel = loader.getChannel();
        this.placementId = loader.getPlacementId();
        if (loader.isPrimaryType()) {
            loadType = TYPE_PRIMARY;
        } else if (loader.isSecondaryType()) {
            loadType = TYPE_SECONDARY;
        } else if (loader.isTertiaryType()){
            loadType = TYPE_TERTIARY;
        }else {
            loadType = TYPE_NONE;
        }
        // Priority is copied as the loader reports it, with no range check.
        this.priority = loader.getPriority();
    }

    public boolean isPrimary() {
        long startTime = System.currentTimeMillis();
        boolean result = loadType == TYPE_PRIMARY;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145548L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isTertiary() {
        long startTime = System.currentTimeMillis();
        boolean result = loadType == TYPE_TERTIARY;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145548L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isNone() {
        long startTime = System.currentTimeMillis();
        boolean result = loadType == TYPE_NONE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145548L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isSecondary() {
        long startTime = System.currentTimeMillis();
        boolean result = loadType == TYPE_SECONDARY;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145548L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Only a loadType outside 0–3 reaches the final else. That value can come only from the second
     * constructor or a direct write to the public field.
     */
    public String getTypeName() {
        long startTime = System.currentTimeMillis();
        String typeName;
        if(isPrimary()){
            typeName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }else if(isSecondary()){
            typeName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }else if(isTertiary()){
            typeName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }else if(isNone()){
            typeName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }else {
            typeName = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145548L) {
            System.out.println(elapsed
                    + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    /** The source's platform (vendor) name. */
    public String getName() {
        // getName and getSourceType both return channel, so they always agree.
        return channel;
    }

    public String getSourceType() {
        return channel;
    }

    /**
     * loadType and priority are stored exactly as passed. An out-of-range load type makes every
     * predicate false, and getTypeName then returns its fallback label.
     */
    public AdSourceInfo(AdSlotConfig2 adConfigInfo, int loadType, int priority) {
        this.ratio = adConfigInfo.getRatio();
        this.channel = adConfigInfo.getChannel();
        this.placementId = adConfigInfo.getPlacementId();
        this.loadType = loadType;
        this.priority = priority;
    }
}
