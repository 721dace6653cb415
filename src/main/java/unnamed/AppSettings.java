/*
 * Holds application-wide settings as static final fields: a long run of string keys, some null and
 * others built by StringDecoder.decode during class initialization, then paging, cache, flag and
 * numeric limits. Callers read the fields directly, and no field can be reassigned after
 * initialization.
 */
package unnamed;

public final class AppSettings {

    /**
     * These keys are null, so a caller that calls a method on one of them throws
     * NullPointerException. Null is not a constant expression, so reads of these fields go through
     * the field and are not inlined.
     */
    public static final String KEY_ENV_A = null;
    public static final String KEY_ENV_B = null;
    public static final String KEY_ENV_C = null;
    public static final String KEY_ENV_D = null;
    public static final String KEY_ENV_E = null;
    public static final String KEY_ENV_F = null;
    public static final String KEY_ENV_G = null;
    public static final String KEY_ENV_H = null;
    public static final String KEY_ENV_I = null;
    public static final String KEY_ENV_J = null;
    public static final String KEY_ENV_K = null;
    public static final String KEY_ENV_L = null;
    public static final String KEY_ENV_M = null;
    public static final String KEY_ENV_N = null;
    public static final String KEY_ENV_O = null;
    public static final String KEY_ENV_P = null;
    public static final String KEY_ENV_Q = null;
    public static final String KEY_ENV_R = null;
    public static final String KEY_ENV_S = null;
    public static final String KEY_ENV_T = null;
    public static final String KEY_ENV_U = null;
    public static final String KEY_ENV_V = null;
    public static final String KEY_ENV_W = null;
    public static final String KEY_ENV_X = null;
    public static final String KEY_ENV_Y = null;
    public static final String KEY_ENV_Z = null;
    public static final String KEY_ENV_AA = null;
    public static final String KEY_ENV_AB = null;
    public static final String KEY_ENV_AC = null;
    public static final String KEY_ENV_AD = null;
    public static final String KEY_ENV_AE = null;
    public static final String KEY_ENV_AF = null;
    public static final String KEY_ENV_AG = null;
    public static final String KEY_ENV_AH = null;
    public static final String KEY_ENV_AI = null;
    public static final String KEY_ENV_AJ = null;
    public static final String KEY_ENV_AK = null;
    public static final String KEY_ENV_AL = null;
    public static final String KEY_ENV_AM = null;
    public static final String KEY_ENV_AN = null;
    public static final String KEY_ENV_AO = null;
    public static final String KEY_ENV_AP = null;
    public static final String KEY_ENV_AQ = null;
    public static final String KEY_ENV_AR = null;
    public static final String KEY_ENV_AS = null;
    public static final String KEY_ENV_AT = null;
    public static final String KEY_ENV_AU = null;

    /**
     * These keys are computed during static initialization, so the first access to any
     * non-constant field of this class runs every one of these decode calls in declaration order.
     */
    public static final String KEY_ENV_AV = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_AW = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_AX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_AY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_AZ = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BA = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BB = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BC = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BF = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BI = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ENV_BK = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * PAGE_SIZE, CACHE_EXPIRE_MILLIS and the two boolean flags are compile-time constants, so
     * javac copies their values into calling classes. Changing one means those classes must be
     * recompiled too.
     */
    public static final int PAGE_SIZE = 100;

    /**
     * 10 * 60 * 1000L is 600,000 ms, which is ten minutes; the L suffix makes the product a long.
     */
    public static final long CACHE_EXPIRE_MILLIS = 10 * 60 * 1000L;

    public static final boolean DEBUG_ENABLED = false;
    public static final boolean RELEASE_MODE = false;

    /**
     * 2,500,000 bytes is about 2.38 MiB. As a boxed Integer it is not a compile-time constant, so
     * callers read the field rather than an inlined copy.
     */
    public static final Integer MAX_UPLOAD_BYTES = 2500000;
    public static final Long NO_VALUE_ID = -1L;

    /**
     * Boxed Integer: 383 lies outside the -128 to 127 range that Integer.valueOf caches, so ==
     * between two separately boxed 383 values can be false. Compare with equals or after unboxing.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 383;
}
