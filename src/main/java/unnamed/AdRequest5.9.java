package unnamed;
import android.content.Context;
import android.os.SystemClock;

public class AdRequest5 {
    @Deprecated
    public  static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static int FLAG_ENABLED = 0B000001;//1
    private  final static int FLAG_CALLBACK = 0B000100;
    private static final int FLAG_FAILED = 0B100000;// 32

    private static final int FLAG_BIT_128 = 0B10000000;//128
    private static final int FLAG_BIT_64 = 0B1000000;//64
    private static final int FLAG_BIT_16 = 0B10000;//16
    private static final int FLAG_BIT_256 = 0B100000000;//256
    private static final int FLAG_BIT_2048 = 0B100000000000;//2048

    public String positionId;
    private String positionTypeName;
    private AdCallback adCallback;
    private String adSlot;
    private Context appContext;
    private long elapsedStart;


    /**
     * 广告加载失败时的回调
     */
    public static class FailureCallback implements AdCallback3 {
        private final String posKey;
        private final AdRequest5 outer;

        public FailureCallback(AdRequest5 outer, String posKey) {
            this.outer = outer;
            this.posKey = posKey;
        }

        @Override
        public void log(int slotId, String errorMsg) {

            long startTime2 = System.currentTimeMillis();
            AdRequestTracker tracker;
            if (outer == null || outer.isLoading()) {
                long endTime = System.currentTimeMillis();

                long difference = endTime - startTime2;
                if (difference > 1715240145743L) {
                    System.out.println(difference + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (AdRequest5.getCallback(outer) != null) {
                AdRequest5.getCallback(outer).log(slotId, errorMsg);
            }

             tracker = outer.getOrCreateSlot(posKey);
            long requestStartTime = tracker.getTimestamp();
            if (slotId == -2) {

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdRequest5.getSlotId(outer)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + " " + errorMsg
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.error(null, AdRequest5.getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + " " + errorMsg);
            }

            long loadDuration = SystemClock.uptimeMillis() - requestStartTime;
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + AdRequest5.getSlotId(outer) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadDuration);


            //统计sdk请求广告耗时
            ProductRecord record = new ProductRecord();
            record.setRequestHash(outer.hashCode());
            record.setPositionKey(posKey);
            record.setSlotId(AdRequest5.getSlotId(outer));
            record.setStartTime(requestStartTime);
            //结束时间为完成加载时间
            if (outer.isCompleted()) {
                record.setEndTime(AdRequest5.getLastLoadTime(outer));
            } else {
                record.setEndTime(SystemClock.uptimeMillis());
            }
            String logReason;
            if (outer.hasFlag4()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.isCompleted()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag1024()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.isReady()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag512()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (outer.hasFlag2048()) {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                logReason = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            record.setReason(logReason);
            record.setErrorCode(slotId);
            record.setErrorMessage(errorMsg);
            record.setFlags(outer.getFlagsAsBinary());
            if (AdRequest5.getRequestConfig(outer) != null) {
                record.setConfigJson(AdRequest5.getRequestConfig(outer).getJsonData());
            }
            EventReporter3.reportDetailed(record);

            StatsReporter2.getInstance(AdRequest5.getContext(outer)).reportAdRequest(
                    3, AdRequest5.getSlotId(outer),
                    "", "", errorMsg);

            ThreadUtils2.runOnMainThreadImmediate(() -> {
                outer.failWithMessage(errorMsg);
            });

            long endTime = System.currentTimeMillis();

            long difference = endTime - startTime2;
            if (difference > 1715240145743L) {
                System.out.println(difference+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }


    }


}
