/*
 * Statistics record filled step by step along one ad request. fromBean seeds the position's name,
 * type, type name and module id; later steps set the rest through report- and set- methods, each
 * storing one value unchanged. Fields that are never set keep Java defaults: null, 0, 0.0 or
 * false. Some methods share a field, so the last call wins. Only a few fields have getters, and
 * those are the values that can be read back from the record.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * The statistics record of one ad position request or one loaded ad: what was asked, what came back, when and how it
 * ended; filled step by step along the request and handed to the reporters.
 */
public class ProductRecord {
    /**
     * Set only through setRegion at the end of the class.
     */
    private String region;

    /**
     * headerRows and headerColumns are written together by setHeaderRange and never one without
     * the other.
     */
    private int headerRows;
    private int headerColumns;
    /**
     * level and level2 are separate fields: setLevel writes this one, setLevel2 the other.
     */
    private int level;

    private String sessionId;
    private String positionId;
    private String requestSessionId;
    private String cpAdPosId;
    private String vAdPosId;
    private String vadPosName;
    private String tag;
    private String format;
    private String stgId;
    private String author;
    /**
     * priority2 and priority4 are distinct fields with their own setters.
     */
    private int priority2;
    private String logTag;
    private String hint;
    /**
     * readyState holds whatever int the caller passes; no range is checked.
     */
    private int readyState;
    private String legacyName;
    private String url2;
    /**
     * amount, scale3 and checked can be read back through their getters, unlike most fields above.
     */
    private double amount;
    private double scale3;
    private boolean checked;


    private long cacheLoadTime;
    private String adType;
    private String className;
    /**
     * errorCode holds the text form from reportErrorCode; the int from setErrorCode goes to
     * errorNumber instead.
     */
    private String errorCode;
    /**
     * Written by both reportErrorMessage and setErrorMessage, so the later call wins.
     */
    private String errorMessage;
    private String fifth;
    private String first;
    private String firstValue;
    private String fourth;
    private String map;
    private boolean playStart;
    /**
     * Written by both reportRequestId and setRequestId; the later call wins.
     */
    private String requestId;
    private String second;
    private String secondValue;
    private String statusCode;
    private String third;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String appName;
    private String appPackage;
    private double bidEcpm;
    private String bidToken;
    private long biddingTime;
    private double cachePrice;
    private double compareEcpm;
    private long compareElapsed;
    private String compareExtraInfo;
    private String compareSource;
    /**
     * configJson and payload keep the caller's JSONObject itself, not a copy, so later edits to
     * that object show up in the record.
     */
    private JSONObject configJson;
    private String corporation;
    private long deadline;
    private String description;
    private long duration;
    private long elapsedTime;
    private long endTime;
    /**
     * The int error code from setErrorCode.
     */
    private int errorNumber;
    private long finishTime;
    private boolean flag;
    private boolean flag2;
    private String flags;
    private String heading;
    private String helps;
    private String host;
    private String icon;
    private String id;
    private int index;
    private int index2;
    private int index3;
    private boolean installed;
    private String label;
    private int level2;
    private long loadEndTime;
    private long loadTime;
    private String locale;
    private String location;
    private boolean locked;
    private int maxItems;
    private String message3;
    private String moduleId;
    private String name2;
    private String outraged;
    private int overTime;
    private int ownerHash;
    private JSONObject payload;
    private boolean pending;
    private String posKey;
    private String positionKey;
    private String prefix;
    /**
     * price is a boxed Double, so it can be null, unlike the primitive doubles here, which start
     * at 0.0.
     */
    private Double price;
    private int priority4;
    private double ratioValue;
    private String reason;
    private boolean removed;
    private int requestHash;
    private long requestTime;
    private double scale2;
    private String serverExtra;
    private int size2;
    private String slotId;
    private String source2;
    private String sourceId;
    private long startTime;
    private String tag2;
    private String theme;
    private String url3;
    private String version2;
    private boolean visible;
    private double weight;
    private double winEcpm;
    private double bidInfo;
    private String category;
    private String channel;
    private String content;
    private double ecpm;
    private boolean enabled;
    private String extraInfo;
    private String header;
    private String legacyAlias;
    private String message2;
    private double rate;
    private double ratio2;
    /**
     * recordId is written by setScene and read by getRecordId.
     */
    private String recordId;
    private long remaining;
    private double score;
    private String sourceType;
    private String summary2;
    /**
     * Read by both getTitle and title().
     */
    private String title;
    private String url4;
    private int version3;
    private boolean visible3;

    /**
     * Copies only the position's name, type, type name and module id from the bean; every other
     * field stays at its default until set. A null bean throws NullPointerException at the first
     * getter.
     */
    public static ProductRecord fromBean(PositionConfigBean bean) {
        ProductRecord record = new ProductRecord();
        record.setAdPosName(bean.getAdPosName());
        record.setAdPositionType(bean.getAdPositionType());
        record.setAdPositionTypeName(bean.getAdPositionTypeName());
        record.setModuleId(bean.getModuleId());
        return record;
    }

    /**
     * The report- and set- methods below each store their argument as is, with no check or
     * conversion.
     */
    public void setCacheLoadTime(long value) {
        this.cacheLoadTime = value;
    }

    public void reportAdType(String value) {
        this.adType = value;
    }

    public void reportClassName(String value) {
        this.className = value;
    }

    /**
     * Stores the text code in errorCode; setErrorCode with an int fills errorNumber, so both can
     * hold values at once.
     */
    public void reportErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Shares errorMessage with setErrorMessage below; whichever runs last decides the stored text.
     */
    public void reportErrorMessage(String value) {
        this.errorMessage = value;
    }

    public void reportFifth(String value) {
        this.fifth = value;
    }

    public void reportFirst(String value) {
        this.first = value;
    }

    public void reportFirstValue(String value) {
        this.firstValue = value;
    }

    public void reportFourth(String value) {
        this.fourth = value;
    }

    public void reportMap(String value) {
        this.map = value;
    }

    /**
     * playStart stays false until this is called with true.
     */
    public void reportPlayStart(boolean value) {
        this.playStart = value;
    }

    /**
     * Shares requestId with setRequestId below; whichever runs last is kept.
     */
    public void reportRequestId(String value) {
        this.requestId = value;
    }

    public void reportSecond(String value) {
        this.second = value;
    }

    public void reportSecondValue(String value) {
        this.secondValue = value;
    }

    public void reportStatusCode(String value) {
        this.statusCode = value;
    }

    public void reportThird(String value) {
        this.third = value;
    }

    /**
     * Also called by fromBean, so calling it later replaces the bean's name.
     */
    public void setAdPosName(String value) {
        this.adPosName = value;
    }

    public void setAdPositionType(int value) {
        this.adPositionType = value;
    }

    public void setAdPositionTypeName(String value) {
        this.adPositionTypeName = value;
    }

    public void setAppName(String value) {
        this.appName = value;
    }

    public void setAppPackage(String value) {
        this.appPackage = value;
    }

    /**
     * bidEcpm, compareEcpm and winEcpm are kept apart, each by its own setter, and none is derived
     * from another.
     */
    public void setBidEcpm(double value) {
        this.bidEcpm = value;
    }

    public void setBidToken(String value) {
        this.bidToken = value;
    }

    public void setBiddingTime(long value) {
        this.biddingTime = value;
    }

    public void setCachePrice(double value) {
        this.cachePrice = value;
    }

    public void setCompareEcpm(double value) {
        this.compareEcpm = value;
    }

    public void setCompareElapsed(long value) {
        this.compareElapsed = value;
    }

    public void setCompareExtraInfo(String value) {
        this.compareExtraInfo = value;
    }

    public void setCompareSource(String value) {
        this.compareSource = value;
    }

    public void setConfigJson(JSONObject value) {
        this.configJson = value;
    }

    public void setCorporation(String value) {
        this.corporation = value;
    }

    public void setDeadline(long value) {
        this.deadline = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public void setElapsedTime(long value) {
        this.elapsedTime = value;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    /**
     * Writes the int field errorNumber and leaves the text errorCode untouched.
     */
    public void setErrorCode(int value) {
        this.errorNumber = value;
    }

    /**
     * Overwrites any message set by reportErrorMessage.
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public void setFinishTime(long value) {
        this.finishTime = value;
    }

    /**
     * flag and flag2 are separate booleans; setting one leaves the other as it was.
     */
    public void setFlag(boolean value) {
        this.flag = value;
    }

    public void setFlag2(boolean value) {
        this.flag2 = value;
    }

    public void setFlags(String value) {
        this.flags = value;
    }

    public void setHeading(String value) {
        this.heading = value;
    }

    public void setHelps(String value) {
        this.helps = value;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public void setIcon(String value) {
        this.icon = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public void setIndex2(int value) {
        this.index2 = value;
    }

    public void setIndex3(int value) {
        this.index3 = value;
    }

    public void setInstalled(boolean value) {
        this.installed = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setLevel2(int value) {
        this.level2 = value;
    }

    /**
     * loadEndTime, loadTime and cacheLoadTime are three separate timing fields, each written by
     * its own setter.
     */
    public void setLoadEndTime(long value) {
        this.loadEndTime = value;
    }

    public void setLoadTime(long value) {
        this.loadTime = value;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public void setMaxItems(int value) {
        this.maxItems = value;
    }

    public void setMessage3(String value) {
        this.message3 = value;
    }

    /**
     * Also seeded by fromBean from the bean's module id.
     */
    public void setModuleId(String value) {
        this.moduleId = value;
    }

    public void setName2(String value) {
        this.name2 = value;
    }

    public void setOutraged(String value) {
        this.outraged = value;
    }

    public void setOverTime(int value) {
        this.overTime = value;
    }

    /**
     * ownerHash and requestHash take the int as given; the record computes no hash itself.
     */
    public void setOwnerHash(int value) {
        this.ownerHash = value;
    }

    public void setPayload(JSONObject value) {
        this.payload = value;
    }

    public void setPending(boolean value) {
        this.pending = value;
    }

    public void setPosKey(String value) {
        this.posKey = value;
    }

    public void setPositionKey(String value) {
        this.positionKey = value;
    }

    public void setPrefix(String value) {
        this.prefix = value;
    }

    /**
     * Accepts null, which clears a price set earlier.
     */
    public void setPrice(Double value) {
        this.price = value;
    }

    public void setPriority4(int value) {
        this.priority4 = value;
    }

    public void setRatioValue(double value) {
        this.ratioValue = value;
    }

    public void setReason(String value) {
        this.reason = value;
    }

    public void setRemoved(boolean value) {
        this.removed = value;
    }

    public void setRequestHash(int value) {
        this.requestHash = value;
    }

    /**
     * Overwrites any id set by reportRequestId.
     */
    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setRequestTime(long value) {
        this.requestTime = value;
    }

    public void setScale2(double value) {
        this.scale2 = value;
    }

    /**
     * The scene goes into recordId, which getRecordId returns.
     */
    public void setScene(String value) {
        this.recordId = value;
    }

    public void setServerExtra(String value) {
        this.serverExtra = value;
    }

    public void setSize2(int value) {
        this.size2 = value;
    }

    public void setSlotId(String value) {
        this.slotId = value;
    }

    public void setSource2(String value) {
        this.source2 = value;
    }

    public void setSourceId(String value) {
        this.sourceId = value;
    }

    /**
     * startTime has a getter; getStartTime returns what was set here, or 0.
     */
    public void setStartTime(long value) {
        this.startTime = value;
    }

    public void setTag2(String value) {
        this.tag2 = value;
    }

    public void setTheme(String value) {
        this.theme = value;
    }

    public void setUrl3(String value) {
        this.url3 = value;
    }

    public void setVersion2(String value) {
        this.version2 = value;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public void setWeight(double value) {
        this.weight = value;
    }

    public void setWinEcpm(double value) {
        this.winEcpm = value;
    }

    /**
     * The getters below return fields as stored, or their defaults (0, 0.0, false or null) when
     * nothing wrote them.
     */
    public double getBidInfo() {
        return bidInfo;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent() {
        return content;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * Pairs with setEnabled further down.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getHeader() {
        return header;
    }

    public String getLegacyAlias() {
        return legacyAlias;
    }

    public String getMessage2() {
        return message2;
    }

    public double getRate() {
        return rate;
    }

    public double getRatio2() {
        return ratio2;
    }

    /**
     * Returns what setScene stored, or null if it was never called.
     */
    public String getRecordId() {
        return recordId;
    }

    public long getRemaining() {
        return remaining;
    }

    public double getScore() {
        return score;
    }

    public String getSourceType() {
        return sourceType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSummary2() {
        return summary2;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl4() {
        return url4;
    }

    public int getVersion3() {
        return version3;
    }

    public boolean isVisible3() {
        return visible3;
    }

    /**
     * Returns the same value as getTitle.
     */
    public String title() {
        return title;
    }

    /**
     * The ids set below are plain strings stored unchanged; none is checked against the others.
     */
    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public void setPositionId(String value) {
        this.positionId = value;
    }

    public void setRequestSessionId(String value) {
        this.requestSessionId = value;
    }

    public void setCpAdPosId(String value) {
        this.cpAdPosId = value;
    }

    /**
     * Writes vAdPosId; vadPosName is a separate field set by setVadPosName.
     */
    public void setVAdPosId(String value) {
        this.vAdPosId = value;
    }

    public void setVadPosName(String value) {
        this.vadPosName = value;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    /**
     * Returns the value from setTag, or null.
     */
    public String getTag() {
        return tag;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public void setStgId(String value) {
        this.stgId = value;
    }

    /**
     * Pairs with getUrl4 above; url2, url3 and url4 are separate fields.
     */
    public void setUrl4(String value) {
        this.url4 = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setPriority2(int value) {
        this.priority2 = value;
    }

    public void setLogTag(String value) {
        this.logTag = value;
    }

    public void setHint(String value) {
        this.hint = value;
    }

    public void setReadyState(int value) {
        this.readyState = value;
    }

    public void setLegacyName(String value) {
        this.legacyName = value;
    }

    /**
     * Returns what setLegacyName stored; it is distinct from legacyAlias, which getLegacyAlias
     * reads.
     */
    public String getLegacyName() {
        return legacyName;
    }

    /**
     * Pairs with getCategory above.
     */
    public void setCategory(String value) {
        this.category = value;
    }

    public void setUrl2(String value) {
        this.url2 = value;
    }

    public String getUrl2() {
        return url2;
    }

    /**
     * Stored and returned unchanged by getAmount, with no rounding.
     */
    public void setAmount(double value) {
        this.amount = value;
    }

    public double getAmount() {
        return amount;
    }

    public void setScale3(double value) {
        this.scale3 = value;
    }

    public double getScale3() {
        return scale3;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    /**
     * Returns false until setChecked(true) is called.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns what setIndex stored; index2 and index3 are separate fields.
     */
    public int getIndex() {
        return index;
    }

    /**
     * The only writer of enabled; getEnabled returns false until this is called.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    /**
     * Sets rows and columns in one call, so the two never come from different calls.
     */
    public void setHeaderRange(int rows, int columns) {
        this.headerRows = rows;
        this.headerColumns = columns;
    }

    /**
     * The only writer of region.
     */
    public void setRegion(String value) {
        this.region = value;
    }
}
