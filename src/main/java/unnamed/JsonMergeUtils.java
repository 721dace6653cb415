/*
 * Copies into dest only the keys of source that dest does not yet have, so existing dest values
 * are never overwritten; Date values are stored as formatted strings unless their key equals one
 * decoded name.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 描述: 将B的数据合并到A里，如果B里的字段和A已有的字段重复，则不处理
 * 也就是src 与 dest有相同字段时，dest里的数据不修改，只添加dest中没有的字段
 */
public class JsonMergeUtils {

    public static void mergeMissingFields(final JSONObject source, JSONObject dest) {
        try {
            Iterator<String> iter = source.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // A key already in dest wins, so source values for duplicate keys are skipped.
                if (dest.has(key)) {
                    continue;
                }
                Object value = source.get(key);
                // Dates are formatted with the China locale through TimeUtils; for the one
                // excluded key the Date object itself is stored.
                if (value instanceof Date && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                    dest.put(key, TimeUtils.formatDate((Date) value, Locale.CHINA));
                    continue;
                }
                dest.put(key, value);
            }
        } catch (Exception ex) {
            SALog.printStackTrace(ex);
        }
    }

}
