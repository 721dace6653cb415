/*
 * Holds eight string settings and turns each into a value looked up from the PlatformKeyStore
 * singleton. Builder gathers the settings through chained setters; build creates an instance and
 * copies each one in through the static setters, which write a private field of the given
 * instance. Each build or fetch method then passes two decoded strings plus one field to
 * getAppSecret, getAppPartner, getAppKey or getAppId and returns the result unchanged. Settings
 * never given to the builder stay null and are passed on as null.
 */
package unnamed;

public final class ServiceUrls {
  private String token;
  private String userId;
  private String deviceId;
  private String channel;
  private String appVersion;
  private String language;
  private String region;
  private String platform;

  /**
   * Public entry used by Builder.build; the tag is ignored, so null is accepted, and outside code
   * calling it directly gets an instance with all eight fields null.
   */
  public ServiceUrls(ConstructorTag constructorTag) {
    this();
  }

  /**
   * Returns a fresh Builder with every setting null; the null tag is ignored by the Builder
   * constructor.
   */
  public static Builder builder() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    Builder builder = new Builder(null);
    // Measures the milliseconds spent in the call and prints only when they exceed the constant;
    // the return value does not depend on it.
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return builder;
  }

  /**
   * The static setters let Builder.build write private fields of a new instance; each returns the
   * string it stored, and a null instance throws NullPointerException at the field write.
   */
  public static String setToken(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.token = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Same pattern as setToken; the stored userId is later read only by fetchUserUrl.
   */
  public static String setUserId(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.userId = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildDeviceUrl later hands to getAppId.
   */
  public static String setDeviceId(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.deviceId = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildChannelUrl later hands to getAppSecret.
   */
  public static String setChannel(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.channel = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildAppVersionUrl later hands to getAppKey.
   */
  public static String setAppVersion(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.appVersion = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildLanguageUrl later hands to getAppKey.
   */
  public static String setLanguage(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.language = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildRegionUrl later hands to getAppKey.
   */
  public static String setRegion(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.region = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Stores the value that buildPlatformUrl later hands to getAppSecret.
   */
  public static String setPlatform(ServiceUrls serviceUrls, String str) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    serviceUrls.platform = str;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return str;
  }

  /**
   * Looks up userId through getAppSecret; the two decoded strings are recomputed on each call and
   * the key store's answer is returned as is.
   */
  public String fetchUserUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppSecret(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.userId);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The only method that uses getAppPartner, with token as its third argument. For example,
   * builder().setToken("t").build().buildTokenUrl() passes "t" here, while an instance built
   * without setToken passes null.
   */
  public String buildTokenUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.token);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Uses getAppSecret like fetchUserUrl and buildChannelUrl, differing only in passing platform as
   * the third argument.
   */
  public String buildPlatformUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppSecret(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.platform);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * One of three getAppKey lookups; this one passes appVersion.
   */
  public String buildAppVersionUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.appVersion);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * getAppKey lookup with region as the third argument.
   */
  public String buildRegionUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.region);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * getAppKey lookup with language as the third argument.
   */
  public String buildLanguageUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.language);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * The only method that uses getAppId, with deviceId as its third argument.
   */
  public String buildDeviceUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.deviceId);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * getAppSecret lookup with channel as the third argument.
   */
  public String buildChannelUrl() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String result = PlatformKeyStore.getInstance().getAppSecret(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.channel);
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Reached only through the tag constructor, so an instance exists either through build or
   * through new ServiceUrls with a tag.
   */
  private ServiceUrls() {
  }

  /**
   * Mutable collector of the eight settings; calling a setter twice keeps only the last value, and
   * one builder may call build repeatedly, each call making a new instance that holds the values
   * current at that moment.
   */
  public static class Builder {
    private String token;
    private String userId;
    private String deviceId;
    private String channel;
    private String appVersion;
    private String language;
    private String region;
    private String platform;

    /**
     * Used by ServiceUrls.builder with a null tag; the tag is ignored.
     */
    public Builder(ConstructorTag constructorTag) {
      this();
    }

    /**
     * Every setter stores its argument without checks, null included, and returns this so calls
     * can be chained in any order.
     */
    public Builder setLanguage(String language) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.language = language;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Value copied into the built instance and read by buildDeviceUrl.
     */
    public Builder setDeviceId(String str) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.deviceId = str;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setRegion(String region) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.region = region;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Value copied into the built instance and read by buildPlatformUrl.
     */
    public Builder setPlatform(String str) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.platform = str;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setUserId(String userId) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.userId = userId;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Value copied into the built instance and read by buildTokenUrl.
     */
    public Builder setToken(String token) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.token = token;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setChannel(String channel) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.channel = channel;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      this.appVersion = appVersion;
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return this;
    }

    /**
     * Copies all eight settings into a new instance; the copy order does not matter because each
     * call writes a different field, and no setting is required, so unset ones stay null.
     */
    public ServiceUrls build() {
      long _nnEndTime;
      long _nnStartTime = System.currentTimeMillis();
      ServiceUrls serviceUrls = new ServiceUrls(null);
      ServiceUrls.setRegion(serviceUrls, this.region);
      ServiceUrls.setUserId(serviceUrls, this.userId);
      ServiceUrls.setAppVersion(serviceUrls, this.appVersion);
      ServiceUrls.setChannel(serviceUrls, this.channel);
      ServiceUrls.setToken(serviceUrls, this.token);
      ServiceUrls.setDeviceId(serviceUrls, this.deviceId);
      ServiceUrls.setPlatform(serviceUrls, this.platform);
      ServiceUrls.setLanguage(serviceUrls, this.language);
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240150997L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return serviceUrls;
    }

    /**
     * Private, so outside code obtains a builder through ServiceUrls.builder or the tag
     * constructor.
     */
    private Builder() {
    }
  }
}
