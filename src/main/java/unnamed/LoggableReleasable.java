/*
 * Joins Loggable and Releasable and adds a shared log tag constant.
 */
package unnamed;

/**
 * 是可以打印日志的资源清理接口
 */
public interface LoggableReleasable extends Loggable, Releasable {

    String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
