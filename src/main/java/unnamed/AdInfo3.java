/*
 * Plain data holder: public fields, no checks, and null or zero until the ad source fills them in.
 */
package unnamed;

/**
 * An ad source as it registers itself with {@link AdPlatformManager}: its name, its controller
 * class, its loader-factory class, its code and its key.
 */
public class AdInfo3 {
    public String name;
    public Class<? extends AdBaseController> requestClass;
    public Class<? extends AdLoaderFactory> factoryClass;
    public int targetCode;
    public String targetName;
}
