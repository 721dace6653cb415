/*
 * Registers five source-to-target class pairs with PluginRegistry, keying each target class by the
 * canonical name of its source class.
 */
package unnamed;

public class ClassAliasRegistry {

    private static void registerMapping(Class<?> srcClass, Class<?> targetClass) {
        String canonicalName = srcClass.getCanonicalName();
        targetClass.getCanonicalName();
        PluginRegistry.register(canonicalName, targetClass);
    }

    /**
     * Each call adds the same five pairs, in this order.
     */
    public static void registerAll() {
        registerMapping(PaymentListener.class, AlipayModule.class);
        registerMapping(InnerBuyFunctions.class, BillingFacade.class);
        registerMapping(LoggableReleasable.class, SdkInitializer2.class);
        registerMapping(AdProviderE.class, LaunchHelper.class);
        registerMapping(WxRespListener.class, WxAuthPayHandler.class);
    }

}
