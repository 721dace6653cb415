/*
 * Holds video start and end counts plus an ecpm string. fastjson binds each field to the JSON key
 * of the same name, and toString joins the three values into one line.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoAdStats {

    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'}";
    }
}
