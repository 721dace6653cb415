/*
 * Registers four class pairs with PluginRegistry, each keyed by the canonical name of the source
 * class. registerAll calls registerMapping once per pair, in a fixed order, and each method times
 * itself in milliseconds. It prints the elapsed time only when that exceeds a fixed threshold.
 */
package unnamed;

/**
 * 类映射注册器
 * <p>
 * 以源类的规范名为键，向 PluginRegistry 注册目标类。
 * </p>
 */
public class ClassMappingRegistrar {

    /**
     * 注册单个类映射
     *
     * @param source 源类，其规范名作为映射键
     * @param target 目标类，作为映射值
     */
    private static void registerMapping(Class<?> source, Class<?> target) {
        long currentTimeMillis = System.currentTimeMillis();
        // All classes here are referenced in package unnamed without imports, so the key is the
        // package-qualified name; for example, AppApplication is keyed as unnamed.AppApplication.
        String sourceKey = source.getCanonicalName();
        target.getCanonicalName();
        PluginRegistry.register(sourceKey, target);
        // Both clock reads are wall-clock milliseconds, so a system clock change between them can
        // make cost negative.
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145820L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册所有类映射
     */
    public static void registerAll() {
        long currentTimeMillis = System.currentTimeMillis();
        registerMapping(AppApplication.class, TargetClassOne.class);
        registerMapping(DeviceInfoProvider.class, DefaultDeviceInfoProvider.class);
        registerMapping(AdCallbackSource.class, AdServiceBridge.class);
        registerMapping(UserService.class, UserInfoWrapper.class);
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240145820L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
