/*
 * Creates a channel for each platform name and gives that platform's quota.
 */
package unnamed;

/**
 * 按平台名创建加载通道。
 */
public interface AdChannelFactory {

    AdChannel createSource(String name);

    /** How many ads the channel of that platform may hold. */
    int quotaFor(String name);
}
