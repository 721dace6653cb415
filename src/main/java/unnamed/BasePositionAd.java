/*
 * Specialises the waterfall base for one ad position by wiring an AdListLoader as its requester
 * and naming the loader manager's caller. The constructor sets the position key and context, then
 * builds the loader from the given config. setPositionConfig later pushes a config to both this
 * object and that loader. shouldRetryLoad reports true whenever no usable config is held.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public abstract class BasePositionAd extends AdWaterfallBase {
    /**
     * Built from a decoded prefix plus the inherited LOG_TAG, and returned as the log tag.
     */
    public final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + LOG_TAG;

    public RequestConfig context;
    /**
     * The constructor does not assign this field, so it stays null until setPositionConfig is
     * called.
     */
    public PositionConfigBean positionConfig;

    public BasePositionAd(RequestConfig context, PositionConfigBean positionConfig) {
        super(context, positionConfig);
        positionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.context = context;

        // positionKey must already be set when this runs, because this call reads it.
        loaderManager.setCallerName(positionKey);

        // canLoadNext() is evaluated during construction, so a subclass override runs before that
        // subclass's own fields are initialised.
        adRequester = new AdListLoader(this, positionConfig, context, canLoadNext());
    }

    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        super.onRelease();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getLogTag() {
        long startTime = System.currentTimeMillis();
        String logTag = cacheKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public void setTimeout2(long timeout) {
        long startTime = System.currentTimeMillis();
        setTimeout(timeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        // Updates the loader together with the field so that both use the same config.
        adRequester.setPositionConfig(positionConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldRetryLoad() {
        long startTime = System.currentTimeMillis();
        // True for a null config or one whose isEmpty() holds, e.g. right after construction,
        // before setPositionConfig.
        boolean empty = positionConfig == null || positionConfig.isEmpty();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145677L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }
}
