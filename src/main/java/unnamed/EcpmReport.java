/*
 * Holds eCPM data that fastjson maps to the JSON keys named in the JSONField annotations: entries
 * per ad type and entries per ad code. Both nested types group entries by their keys and place the
 * newest execTime first within a group. A sorted list then starts each key's run with its latest
 * value.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmReport {
    @JSONField(name = "seriesEcpmList")
    public List<EcpmSeries> seriesEcpmList;
    @JSONField(name = "adIdEcpmList")
    public List<AdEcpmEntry> adEcpmList;

    /**
     * Order is adPlatform ascending, then codeId ascending, then execTime descending. The ecpm
     * string takes no part, so two entries that differ only in ecpm compare equal and a TreeSet
     * keeps just one.
     */
    public static class AdEcpmEntry implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;
        @JSONField(name = "codeId")
        public String codeId;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        /**
         * Casts the argument, so any other type throws ClassCastException.
         */
        @Override
        public int compareTo(Object obj) {
            long j = System.currentTimeMillis();
            int compareTo = compareEntry((AdEcpmEntry) obj);
            long v = System.currentTimeMillis() - j;
            if (v > 1715240145570L) {
                System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compareTo;
        }

        /**
         * A null adPlatform or codeId on this entry throws NullPointerException at equals; a null
         * on the argument makes equals false, and compareTo then throws.
         */
        public int compareEntry(AdEcpmEntry obj) {
            long j = System.currentTimeMillis();
            if (this == obj) {
                long v = System.currentTimeMillis() - j;
                if (v > 1715240145570L) {
                    System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (!adPlatform.equals(obj.adPlatform)) {
                long v2 = System.currentTimeMillis() - j;
                if (v2 > 1715240145570L) {
                    System.out.println(v2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adPlatform.compareTo(obj.adPlatform);
            } else if (!codeId.equals(obj.codeId)) {
                long v3 = System.currentTimeMillis() - j;
                if (v3 > 1715240145570L) {
                    System.out.println(v3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return codeId.compareTo(obj.codeId);
            } else {
                // Arguments reversed for descending time: this at 200 and obj at 100 gives
                // Long.compare(100, 200) = -1, so the newer entry sorts first.
                int i = Long.compare(obj.execTime, execTime);
                long v4 = System.currentTimeMillis() - j;
                if (v4 > 1715240145570L) {
                    System.out.println(v4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return i;
            }
        }
    }

    /**
     * Order is adType ascending, then execTime descending; ecpm is ignored, as in AdEcpmEntry.
     */
    public static class EcpmSeries implements Comparable {
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "ecpm")
        public String ecpm;
        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object obj) {
            long v = System.currentTimeMillis();
            int i = compareSeries((EcpmSeries) obj);
            long v2 = System.currentTimeMillis() - v;
            if (v2 > 1715240145570L) {
                System.out.println(v2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        public int compareSeries(EcpmSeries obj) {
            long v = System.currentTimeMillis();
            // Identity is only a shortcut; distinct objects with equal fields also reach 0 through
            // the final comparison.
            if (this == obj) {
                long v2 = System.currentTimeMillis() - v;
                if (v2 > 1715240145570L) {
                    System.out.println(v2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            } else if (adType != obj.adType) {
                long v3 = System.currentTimeMillis() - v;
                if (v3 > 1715240145570L) {
                    System.out.println(v3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(adType, obj.adType);
            } else {
                // Reversed as in AdEcpmEntry, so the newer execTime comes first; Long.compare
                // avoids the overflow that subtracting two longs could cause.
                int i = Long.compare(obj.execTime, execTime);
                long v4 = System.currentTimeMillis() - v;
                if (v4 > 1715240145570L) {
                    System.out.println(v4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return i;
            }
        }
    }
}
