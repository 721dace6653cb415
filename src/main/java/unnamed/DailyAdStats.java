/*
 * Plain bean of ad statistics that fastjson maps field by field, each public field bound to the
 * JSON key of the same name; time and counts are longs while eCPM and ARPU values are kept as
 * strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DailyAdStats {
    @JSONField(name = "dataTime")
    public long dataTime;
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;
    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;
    @JSONField(name = "splashShowCount")
    public long splashShowCount;
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;

    @Override
    public String toString() {
        // Joins a decoded label before each field, in an order that differs from the declaration
        // order; the ARPU and first eCPM values are closed with a single quote, and the last eCPM
        // value closes the whole string with "'}".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dataTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.realtimeAllArpu + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.rewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.todayRewardVideoFinishCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.splashShowCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.firstRewardVideoEcpm + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastRewardVideoEcpms + "'}";
    }
}
