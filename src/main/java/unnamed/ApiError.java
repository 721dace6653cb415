/*
 * Holds a set of status, timing, text and retry fields behind plain getters and setters, plus a
 * few methods that derive values from them. classifyStatus stores a status code and maps it to a
 * category int that getCategory later returns. computeDuration subtracts startTime from
 * finishTime, and computeElapsedTime subtracts it from endTime, so the matching setters must run
 * first or the zero or null defaults are used. Every method reads the wall clock before and after
 * its work, and prints the elapsed milliseconds with a string from StringDecoder.decode only when
 * that difference exceeds a fixed limit. The class declares no constructor and no synchronization,
 * so a new instance starts with Java defaults and any instance shared between threads needs
 * outside locking.
 */
package unnamed;

public class ApiError {
    /**
     * Several public category constants share a value: MINOR is 1, SERVER and BACKEND are 2,
     * EXTENDED is 3, and OTHER and CLIENT are 4. A category read through getCategory therefore
     * equals every constant with that value; for example, 4 matches both CATEGORY_OTHER and
     * CATEGORY_CLIENT.
     */
    public static final int CATEGORY_OTHER = 4;
    public static final int CATEGORY_SERVER = 2;
    /**
     * classifyStatus writes the private TRANSIENT (1), CUSTOM (3) and FALLBACK (4) constants and
     * the public SERVER (2). Each has the same value as a public constant, which is the only way
     * outside code can test the result.
     */
    private static final int CATEGORY_CUSTOM = 3;
    /**
     * CODE_SPECIAL and CODE_NONE are the two inputs describeCode handles apart from the plain
     * decimal case.
     */
    public static final int CODE_SPECIAL = -2;
    private static final int CATEGORY_FALLBACK = 4;
    private static final int CATEGORY_GATEWAY = 2;
    public static final int CATEGORY_CLIENT = 4;
    public static final int CATEGORY_EXTENDED = 3;
    private static final int CATEGORY_TRANSIENT = 1;
    public static final int CATEGORY_BACKEND = 2;
    public static final int CODE_NONE = -1;
    public static final int CATEGORY_MINOR = 1;
    /**
     * No field has an initialiser, so before any setter runs, numbers read 0, booleans read false
     * and object fields read null.
     */
    private String title;
    private boolean enabled;
    /**
     * endTime is boxed so that "not set" can be told apart from a real time; computeElapsedTime
     * relies on this to return -1 while it is null.
     */
    private Long endTime;
    private double rate;
    private String label;
    /**
     * retryable is a boxed Boolean, so it has three states; unboxing it while null, for example in
     * a plain if test, throws NullPointerException.
     */
    private Boolean retryable;
    /**
     * startTime is the shared base of both derived durations, so changing it shifts both results
     * at once.
     */
    private long startTime;
    private String summary;
    private String reason;
    private int severity;
    private String detail;
    private String tag;
    private int retries;
    private int count;
    private double threshold;
    private int priority;
    private long delay;
    private boolean active;
    /**
     * finishTime is a primitive kept apart from endTime; setting one leaves the other, and the
     * duration method that reads it, unchanged.
     */
    private long finishTime;
    private String endpoint;
    private int level;
    /**
     * Only classifyStatus and setCategory write this field; setStatusCode does not, so statusCode
     * and category can disagree after a direct setStatusCode call.
     */
    private int category;
    private int mode;
    private int position;
    private String message;
    private int statusCode;
    private String url;
    private String path;
    private String body;
    private String header;
    private String scope;
    /**
     * retryDelay is an int kept apart from the long delay field; no method here converts between
     * them or reads one from the other.
     */
    private int retryDelay;
    private String traceId;
    private double amount;
    private String hint;

    /**
     * Subtracts startTime from finishTime with no checks, so it returns 0 while both are unset. If
     * finishTime is earlier the result is negative: start 2000 and finish 1500 give -500. Extreme
     * values wrap around in long arithmetic.
     */
    public long computeDuration() {
        // The clock is read before the work, so elapsed covers only the statements in between. If
        // the wall clock steps backwards, elapsed goes negative and the print condition is false.
        long startMillis = System.currentTimeMillis();
        long duration = finishTime - startTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return duration;
    }

    /**
     * The string is stored as given, null and empty included, and getBody returns that same
     * reference.
     */
    public void setBody(String body) {
        long startMillis = System.currentTimeMillis();
        this.body = body;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value last stored by classifyStatus or setCategory. If neither has run it
     * returns 0, which equals none of the category constants.
     */
    public int getCategory() {
        long startMillis = System.currentTimeMillis();
        int category = this.category;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return category;
    }

    /**
     * null is accepted and kept, giving getRetryable a third result besides true and false.
     */
    public void setRetryable(Boolean value) {
        long startMillis = System.currentTimeMillis();
        retryable = value;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setCount runs; no other method here changes count.
     */
    public int getCount() {
        long startMillis = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * Returns 0.0 until setThreshold runs; no method here compares rate or amount against it.
     */
    public double getThreshold() {
        long startMillis = System.currentTimeMillis();
        double threshold = this.threshold;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return threshold;
    }

    /**
     * Returns null until setEndTime is given a value, or after setEndTime(null); callers that
     * unbox the result must test for null first.
     */
    public Long getEndTime() {
        long startMillis = System.currentTimeMillis();
        Long endTime = this.endTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return endTime;
    }

    /**
     * There is no range check, so a negative value is stored and returned unchanged.
     */
    public void setRetries(int retries) {
        long startMillis = System.currentTimeMillis();
        this.retries = retries;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setTraceId runs; the value is never generated here.
     */
    public String getTraceId() {
        long startMillis = System.currentTimeMillis();
        String traceId = this.traceId;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return traceId;
    }

    /**
     * Any int is stored; priority, severity, level and mode are separate fields, and no method
     * here relates them.
     */
    public void setPriority(int priority) {
        long startMillis = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setLabel(String s) {
        long startMillis = System.currentTimeMillis();
        label = s;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Turns a code into text: CODE_SPECIAL gives the string from StringDecoder.decode, and every
     * other value gives its decimal form, so 42 gives "42". CODE_NONE takes its own branch, but
     * String.valueOf(-1) yields "-1", the same text the fall-through would produce.
     */
    public String describeCode(int code) {
        long startMillis = System.currentTimeMillis();
        if (code == CODE_SPECIAL) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Each return path repeats the timing check, so it runs whichever branch exits.
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145732L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return s;
        }
        if (code == CODE_NONE) {
            String s = String.valueOf(-1);
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145732L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return s;
        }
        // The fall-through covers all remaining ints, including 0 and other negatives: -5 gives
        // "-5".
        String s = String.valueOf(code);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return s;
    }

    public String getBody() {
        long startMillis = System.currentTimeMillis();
        String body = this.body;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return body;
    }

    /**
     * The path is stored separately from url and endpoint; no method here joins the three.
     */
    public void setPath(String path) {
        long startMillis = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setStartTime runs, which is also the base both duration methods use in that
     * case.
     */
    public long getStartTime() {
        long startMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return startTime;
    }

    public void setSummary(String s) {
        long startMillis = System.currentTimeMillis();
        summary = s;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setLevel runs; classifyStatus never sets it.
     */
    public int getLevel() {
        long startMillis = System.currentTimeMillis();
        int level = this.level;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return level;
    }

    /**
     * enabled and active are independent flags; setting one does not change the other.
     */
    public void setEnabled(boolean value) {
        long startMillis = System.currentTimeMillis();
        enabled = value;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any double is stored, including NaN or infinity, and later arithmetic by callers inherits
     * it.
     */
    public void setAmount(double amount) {
        long startMillis = System.currentTimeMillis();
        this.amount = amount;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTitle(String s) {
        long startMillis = System.currentTimeMillis();
        title = s;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only computeDuration reads this value; computeElapsedTime uses endTime instead.
     */
    public void setFinishTime(long finishTime) {
        long startMillis = System.currentTimeMillis();
        this.finishTime = finishTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the boxed endTime so an unset end can be detected: null returns -1, otherwise the
     * result is endTime minus startTime, so start 1000 and end 1500 give 500. A real difference of
     * -1, such as start 1001 and end 1000, returns the same -1 as the unset case.
     */
    public long computeElapsedTime() {
        long startMillis = System.currentTimeMillis();
        // The field is read once into a local, so the null test and the subtraction see the same
        // value.
        Long endTime = this.endTime;
        if (endTime != null) {
            // Unboxing happens only here, after the null test has passed; like computeDuration,
            // this long subtraction can wrap for extreme values.
            long duration = endTime - startTime;
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145732L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return duration;
        } else {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1715240145732L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
    }

    /**
     * Returns null until setDetail runs; detail, message, summary, title, reason and hint are
     * independent strings, and none is derived from another.
     */
    public String getDetail() {
        long startMillis = System.currentTimeMillis();
        String detail = this.detail;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return detail;
    }

    public void setReason(String s) {
        long startMillis = System.currentTimeMillis();
        reason = s;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any double is stored, including NaN, which compares false against every number if a caller
     * uses it as a limit.
     */
    public void setThreshold(double threshold) {
        long startMillis = System.currentTimeMillis();
        this.threshold = threshold;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPosition() {
        long startMillis = System.currentTimeMillis();
        int position = this.position;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return position;
    }

    /**
     * Stores the long delay, kept apart from the int retryDelay; setting one does not update the
     * other.
     */
    public void setDelay(long delay) {
        long startMillis = System.currentTimeMillis();
        this.delay = delay;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setUrl(String url) {
        long startMillis = System.currentTimeMillis();
        this.url = url;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The tag is stored as given; duplicates or empty strings are not rejected.
     */
    public void setTag(String tag) {
        long startMillis = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false until setActive(true) runs.
     */
    public boolean isActive() {
        long startMillis = System.currentTimeMillis();
        boolean active = this.active;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return active;
    }

    public void setDetail(String s) {
        long startMillis = System.currentTimeMillis();
        detail = s;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * endpoint, url and path are stored independently; nothing here checks that they agree.
     */
    public void setEndpoint(String endpoint) {
        long startMillis = System.currentTimeMillis();
        this.endpoint = endpoint;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passing null makes computeElapsedTime return -1 again; any other value becomes the end mark
     * it subtracts from.
     */
    public void setEndTime(Long endTime) {
        long startMillis = System.currentTimeMillis();
        this.endTime = endTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The message is stored as given; no method here builds it from the status code or the
     * category.
     */
    public void setMessage(String message) {
        long startMillis = System.currentTimeMillis();
        this.message = message;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns 0 until setSeverity runs; classifyStatus does not derive severity from the status.
     */
    public int getSeverity() {
        long startMillis = System.currentTimeMillis();
        int severity = this.severity;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return severity;
    }

    /**
     * Returns 0 until setFinishTime runs, which makes computeDuration equal to minus startTime.
     */
    public long getFinishTime() {
        long startMillis = System.currentTimeMillis();
        long finishTime = this.finishTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return finishTime;
    }

    /**
     * Changes the base of both computeDuration and computeElapsedTime, so set it before reading
     * either result.
     */
    public void setStartTime(long startTime) {
        long startMillis = System.currentTimeMillis();
        this.startTime = startTime;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTraceId(String traceId) {
        long startMillis = System.currentTimeMillis();
        this.traceId = traceId;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stores the code only and leaves category unchanged; call classifyStatus instead when the two
     * must stay consistent.
     */
    public void setStatusCode(int statusCode) {
        long startMillis = System.currentTimeMillis();
        this.statusCode = statusCode;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setHint runs.
     */
    public String getHint() {
        long startMillis = System.currentTimeMillis();
        String hint = this.hint;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hint;
    }

    /**
     * Returns the stored string unparsed; no URL validation happens in this class.
     */
    public String getUrl() {
        long startMillis = System.currentTimeMillis();
        String url = this.url;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return url;
    }

    // Stores the status code and derives the category from it
    public void classifyStatus(int status) {
        // The clock starts before setStatusCode, so this elapsed time also covers both setter
        // calls, and each of those runs its own timing check as well.
        long startMillis = System.currentTimeMillis();
        // The status is stored first, whichever branch follows, so getStatusCode always reflects
        // the last classified value.
        setStatusCode(status);
        // These are exact equality tests, not a range. 501 to 504, 506 and 507 map to 1, while 505
        // moves on to the next test and 508 falls through to the fallback.
        if (status == 503 || status == 501 || status == 502 || status == 504 || status == 507 || status == 506) {
            setCategory(CATEGORY_TRANSIENT);
        } else if (status == 500 || status == 509 || status == 505) {
            // 500, 505 and 509 map to 2, which also equals CATEGORY_BACKEND.
            setCategory(CATEGORY_SERVER);
        } else {
            // Any unlisted value of 1000 or more maps to 3, so 1200 gives 3. Every other value
            // below 1000, including 404, 508, 0 and negatives, maps to 4.
            if (status >= 1000) {
                setCategory(CATEGORY_CUSTOM);
            } else {
                setCategory(CATEGORY_FALLBACK);
            }
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setSummary runs; the summary is not built from other fields.
     */
    public String getSummary() {
        long startMillis = System.currentTimeMillis();
        String summary = this.summary;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return summary;
    }

    public void setScope(String scope) {
        long startMillis = System.currentTimeMillis();
        this.scope = scope;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * No range check, so negative counts are stored as given.
     */
    public void setCount(int count) {
        long startMillis = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any int is stored; no bounds are checked against count or any other field.
     */
    public void setPosition(int position) {
        long startMillis = System.currentTimeMillis();
        this.position = position;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getPriority() {
        long startMillis = System.currentTimeMillis();
        int priority = this.priority;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return priority;
    }

    /**
     * Returns 0.0 until setAmount runs.
     */
    public double getAmount() {
        long startMillis = System.currentTimeMillis();
        double amount = this.amount;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return amount;
    }

    /**
     * No range check: any int is kept, including values outside 1 to 4 that match no constant. A
     * later classifyStatus call overwrites it.
     */
    public void setCategory(int category) {
        long startMillis = System.currentTimeMillis();
        this.category = category;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Holds a single string, not a collection; a new setHeader call replaces the previous value
     * entirely.
     */
    public String getHeader() {
        long startMillis = System.currentTimeMillis();
        String header = this.header;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return header;
    }

    /**
     * Returns null until setPath runs.
     */
    public String getPath() {
        long startMillis = System.currentTimeMillis();
        String path = this.path;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return path;
    }

    /**
     * Any int is stored, including zero and negatives; the unit is not fixed by this class.
     */
    public void setRetryDelay(int retryDelay) {
        long startMillis = System.currentTimeMillis();
        this.retryDelay = retryDelay;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setTitle runs.
     */
    public String getTitle() {
        long startMillis = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return title;
    }

    /**
     * The flag is independent of enabled; callers must set each one they rely on.
     */
    public void setActive(boolean active) {
        long startMillis = System.currentTimeMillis();
        this.active = active;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getLabel() {
        long startMillis = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return label;
    }

    /**
     * Returns 0 until setDelay runs; retryDelay is read separately through getRetryDelay.
     */
    public long getDelay() {
        long startMillis = System.currentTimeMillis();
        long delay = this.delay;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return delay;
    }

    /**
     * Any int is stored; severity is not checked against the category or status code.
     */
    public void setSeverity(int severity) {
        long startMillis = System.currentTimeMillis();
        this.severity = severity;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the last code passed to setStatusCode or classifyStatus, or 0 if neither ran.
     */
    public int getStatusCode() {
        long startMillis = System.currentTimeMillis();
        int statusCode = this.statusCode;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return statusCode;
    }

    /**
     * Returns null until setScope runs.
     */
    public String getScope() {
        long startMillis = System.currentTimeMillis();
        String scope = this.scope;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scope;
    }

    /**
     * Returns 0 until setMode runs; no method here interprets the value.
     */
    public int getMode() {
        long startMillis = System.currentTimeMillis();
        int mode = this.mode;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mode;
    }

    /**
     * Returns the last stored tag, or null.
     */
    public String getTag() {
        long startMillis = System.currentTimeMillis();
        String tag = this.tag;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    /**
     * Returns 0 until setRetries runs; nothing here increments it.
     */
    public int getRetries() {
        long startMillis = System.currentTimeMillis();
        int retries = this.retries;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retries;
    }

    /**
     * Returns null until setMessage runs.
     */
    public String getMessage() {
        long startMillis = System.currentTimeMillis();
        String message = this.message;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return message;
    }

    /**
     * Any double is stored without a range check; rate and threshold are kept apart, and nothing
     * here combines them.
     */
    public void setRate(double d) {
        long startMillis = System.currentTimeMillis();
        rate = d;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any int is stored; level is not tied to severity or priority.
     */
    public void setLevel(int level) {
        long startMillis = System.currentTimeMillis();
        this.level = level;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getReason() {
        long startMillis = System.currentTimeMillis();
        String reason = this.reason;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return reason;
    }

    /**
     * Returns 0.0 until setRate runs.
     */
    public double getRate() {
        long startMillis = System.currentTimeMillis();
        double rate = this.rate;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rate;
    }

    /**
     * The hint is stored as given, null included.
     */
    public void setHint(String hint) {
        long startMillis = System.currentTimeMillis();
        this.hint = hint;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Any int is stored; no constant set restricts mode.
     */
    public void setMode(int mode) {
        long startMillis = System.currentTimeMillis();
        this.mode = mode;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setHeader(String header) {
        long startMillis = System.currentTimeMillis();
        this.header = header;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Can return null as well as true or false, so test for null before unboxing.
     */
    public Boolean getRetryable() {
        long startMillis = System.currentTimeMillis();
        Boolean retryable = this.retryable;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retryable;
    }

    /**
     * Returns false until setEnabled(true) runs.
     */
    public boolean isEnabled() {
        long startMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * Returns null until setEndpoint runs; it is not derived from url or path.
     */
    public String getEndpoint() {
        long startMillis = System.currentTimeMillis();
        String endpoint = this.endpoint;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return endpoint;
    }

    /**
     * Returns 0 until setRetryDelay runs; as an int it holds a narrower range than the long delay
     * field.
     */
    public int getRetryDelay() {
        long startMillis = System.currentTimeMillis();
        int retryDelay = this.retryDelay;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145732L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retryDelay;
    }

}
