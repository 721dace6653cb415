/*
 * Turns a vendor name into objects by reflection. Both public entry points look up the vendor's
 * AdInfo3 through AdPlatformManager.getSourceConfig. getRequest instantiates its requestClass;
 * createLoader instantiates its factoryClass and hands the loader work to that factory.
 * createLoader takes the vendor from the controller's getVendorName, so a controller from
 * getRequest can be passed straight in. Every failure, whether missing config, null class or
 * failed instantiation, ends in null rather than a thrown exception.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Creates request controllers and ad loaders from the classes registered for a vendor.
 */
public class AdLoaderFactory7 {
    /**
     * A null class or any exception from newInstance gives null. Exceptions include no accessible
     * no-argument constructor, an abstract class, or a ClassCastException when the type is not an
     * AdBaseController.
     */
    private static AdBaseController createRequest(Class<?> clazz) {
        long l = System.currentTimeMillis();
        AdBaseController controller;
        if (clazz != null) {
            try {
                controller = (AdBaseController)clazz.newInstance();
            } catch (Exception e) {
                controller = null;
            }
        } else {
            controller = null;
        }
        // Logging runs only on success, because getVendorName would fail on a null controller.
        if (controller != null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + controller.getVendorName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + controller);
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145678L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return controller;
    }

    /**
     * Returns null when the vendor has no config. Otherwise it returns what createRequest yields,
     * which may still be null.
     */
    public static AdBaseController getRequest(String vendor) {
        long l = System.currentTimeMillis();
        AdInfo3 adInfo = AdPlatformManager.getSourceConfig(vendor);
        AdBaseController controller;

        if(adInfo != null) {
            controller = createRequest(adInfo.requestClass);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715240145678L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return controller;
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145678L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * clazz is not checked for null here: a null clazz throws NullPointerException inside the try,
     * which is caught and gives null.
     */
    private static AdLoaderFactory createFactory(Class<?> clazz) {
        long l = System.currentTimeMillis();
        AdLoaderFactory factory;

        try {
            factory = (AdLoaderFactory)clazz.newInstance();
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715240145678L)
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145678L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return factory;
    }

    public static AdLoader createLoader(Context context, AdBaseController request,
                                        PositionConfigBean.PositionConfigItem positionConfig,
                                        AdListener2 listener, AdCallback3 session, String pid) {
        long l = System.currentTimeMillis();
        // Built before the lookup but used only as the log tag on the failure path.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{});

        // A null request maps to an empty vendor name, which is then looked up like any other.
        String vendor = request != null ? request.getVendorName() : "";
        AdInfo3 adInfo = AdPlatformManager.getSourceConfig(vendor);

        // A missing config skips instantiation; the factory is also null when createFactory fails.
        AdLoaderFactory factory = adInfo != null ? createFactory(adInfo.factoryClass) : null;
        if (factory != null) {
            // Passes every argument through unchanged; the loader returned, even null, comes
            // straight from the vendor factory.
            AdLoader loader = factory.createLoader(context, request, positionConfig, listener, session, pid);
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715240145678L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return loader;
        }
        else {
            // Reached when the vendor has no config or its factory could not be created; the
            // caller then gets null.
            AppLog.warn(s, StringDecoder.decode(new byte[]{}, new byte[]{}) + vendor + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145678L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return null;
    }
}
