/*
 * Holds eleven ad-request settings in private fields, each read and written only through its own
 * getter and setter. No accessor validates, converts or copies its argument, so null strings,
 * empty strings and any int go in and come back out unchanged. Each accessor reads the system
 * clock before and after its field access. It prints the elapsed milliseconds joined to the text
 * from StringDecoder.decode only when that difference passes a fixed constant. No accessor depends
 * on another or needs calls in any order.
 */
package unnamed;

/**
 * Declared abstract, so only a subclass can be instantiated; it declares no abstract methods, so a
 * subclass need not add any.
 */
public abstract class AdConfig3 {
    private String adType;
    private String appId;
    private String adUnitId;
    private String slotId;
    private String token;
    /**
     * The only primitive field: it reads 0 until setTimeout runs, while every String field here
     * reads null until set.
     */
    private int timeout;
    private String position;
    private String name;
    private String source;
    private String version;
    private String url;

    /**
     * The field is copied into a local that shadows it, hence this.name. The value returned is the
     * one read between the two clock reads.
     */
    public String getName() {
        // Start of the timing window that every accessor in this class repeats around its single
        // field access.
        long l = System.currentTimeMillis();
        String name = this.name;
        // Difference of two clock reads in milliseconds: reads of 5000 and 5002 give 2, which is
        // below the constant, so nothing prints.
        long elapsed = System.currentTimeMillis() - l;
        // The print is a side effect only; the returned value is the same whether or not it runs.
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return name;
    }

    /**
     * Stores the reference as given, with no null or empty check, replacing any earlier name.
     */
    public void setName(String name) {
        long l = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getSource() {
        long l = System.currentTimeMillis();
        String source = this.source;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return source;
    }

    /**
     * setUrl and getUrl share the url field; a later set overwrites the earlier value.
     */
    public void setUrl(String url) {
        long l = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getUrl() {
        long l = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return url;
    }

    /**
     * Returns null until setSlotId has been called with a value.
     */
    public String getSlotId() {
        long l = System.currentTimeMillis();
        String slotId = this.slotId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return slotId;
    }

    public void setSlotId(String slotId) {
        long l = System.currentTimeMillis();
        this.slotId = slotId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getAdType() {
        long l = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adType;
    }

    /**
     * setAdUnitId and getAdUnitId sit apart in the file but use the same adUnitId field.
     */
    public void setAdUnitId(String adUnitId) {
        long l = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public void setAdType(String adType) {
        long l = System.currentTimeMillis();
        this.adType = adType;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public void setSource(String source) {
        long l = System.currentTimeMillis();
        this.source = source;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public void setAppId(String appId) {
        long l = System.currentTimeMillis();
        this.appId = appId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getAppId() {
        long l = System.currentTimeMillis();
        String appId = this.appId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return appId;
    }

    /**
     * Returns the stored int as is, including 0 or negative values, because setTimeout checks no
     * range.
     */
    public int getTimeout() {
        long l = System.currentTimeMillis();
        int timeout = this.timeout;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return timeout;
    }

    /**
     * Overwrites the int outright; no bounds are enforced.
     */
    public void setTimeout(int timeout) {
        long l = System.currentTimeMillis();
        this.timeout = timeout;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getAdUnitId() {
        long l = System.currentTimeMillis();
        String adUnitId = this.adUnitId;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return adUnitId;
    }

    public void setPosition(String position) {
        long l = System.currentTimeMillis();
        this.position = position;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public String getPosition() {
        long l = System.currentTimeMillis();
        String position = this.position;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return position;
    }

    public String getToken() {
        long l = System.currentTimeMillis();
        String token = this.token;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return token;
    }

    /**
     * The token string is kept as passed and returned unchanged by getToken.
     */
    public void setToken(String token) {
        long l = System.currentTimeMillis();
        this.token = token;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    public void setVersion(String version) {
        long l = System.currentTimeMillis();
        this.version = version;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Last accessor. Like the rest, its result comes only from the field read between the clock
     * reads.
     */
    public String getVersion() {
        long l = System.currentTimeMillis();
        String version = this.version;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715240145733L)
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));

        return version;
    }
}
