/*
 * Analytics constants: an event name and a base event ID offset by 100000.
 */
package unnamed;

/**
 * 数据埋点相关常量定义
 */
public interface TrackingConstants {

    interface EventNames {
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 事件ID基础值
        int eventIdBase = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }

}
