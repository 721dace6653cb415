/*
 * Holds application-wide values as static finals: one literal application id, nine strings
 * produced by StringDecoder, and the rest read from the config object that ConfigManager returns.
 * All of them are assigned in textual order when the class is first initialized, so the config
 * must be ready by then. Any exception from ConfigManager or StringDecoder at that point fails
 * class initialization, and every later access to the class fails too. Values are read only once,
 * so later changes to the config are not seen here.
 */
package unnamed;

/**
 * APPLICATION_ID is a compile-time constant, so the compiler copies its value into code that reads
 * it, and such reads do not trigger initialization of this class. Every other field here is
 * computed at runtime, so reading any of them does trigger it.
 */
public class AppConstants3 {

    /** The application id (the manifest package). */
    public static final String APPLICATION_ID = "com.daldetor.xlys";

    /** The product code and the flavour of this build. */
    public static final int appCode = ConfigManager.getInstance().getConfig().getAppCode();

    /**
     * Each field repeats the getInstance().getConfig() lookup instead of sharing one reference.
     * Every field therefore takes whatever config object that lookup returns at the moment its own
     * initializer runs.
     */
    public static final String appFlavor = ConfigManager.getInstance().getConfig().getAppFlavor();

    public static final String appSuffix = ConfigManager.getInstance().getConfig().getAppSuffix();

    /**
     * These nine strings are decoded during class initialization, not at compile time. Each one
     * costs a decode call when the class loads, and none is inlined into callers.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Initializers run from top to bottom. If one getter throws, the initializers after it never
     * run and the whole class becomes unusable.
     */
    public static final int settingInt01 = ConfigManager.getInstance().getConfig().getSettingInt01();

    public static final String settingText01 = ConfigManager.getInstance().getConfig().getSettingText01();

    public static final String settingText02 = ConfigManager.getInstance().getConfig().getSettingText02();

    public static final String settingText03 = ConfigManager.getInstance().getConfig().getSettingText03();

    public static final String settingText04 = ConfigManager.getInstance().getConfig().getSettingText04();

    public static final String settingText05 = ConfigManager.getInstance().getConfig().getSettingText05();

    public static final String settingText06 = ConfigManager.getInstance().getConfig().getSettingText06();

    public static final String settingText07 = ConfigManager.getInstance().getConfig().getSettingText07();

    public static final String settingText08 = ConfigManager.getInstance().getConfig().getSettingText08();

    public static final String settingText09 = ConfigManager.getInstance().getConfig().getSettingText09();

    public static final String settingText10 = ConfigManager.getInstance().getConfig().getSettingText10();

    public static final String settingText11 = ConfigManager.getInstance().getConfig().getSettingText11();

    public static final String settingText12 = ConfigManager.getInstance().getConfig().getSettingText12();

    public static final String settingText13 = ConfigManager.getInstance().getConfig().getSettingText13();

    public static final String settingText14 = ConfigManager.getInstance().getConfig().getSettingText14();

    public static final String settingText15 = ConfigManager.getInstance().getConfig().getSettingText15();

    public static final String settingText16 = ConfigManager.getInstance().getConfig().getSettingText16();

    public static final String settingText17 = ConfigManager.getInstance().getConfig().getSettingText17();

    public static final String settingText18 = ConfigManager.getInstance().getConfig().getSettingText18();

    public static final String settingText19 = ConfigManager.getInstance().getConfig().getSettingText19();

    public static final String settingText20 = ConfigManager.getInstance().getConfig().getSettingText20();

    public static final String settingText21 = ConfigManager.getInstance().getConfig().getSettingText21();

    public static final String settingText22 = ConfigManager.getInstance().getConfig().getSettingText22();

    public static final String settingText23 = ConfigManager.getInstance().getConfig().getSettingText23();

    public static final String settingText24 = ConfigManager.getInstance().getConfig().getSettingText24();

    public static final String settingText25 = ConfigManager.getInstance().getConfig().getSettingText25();

    public static final String settingText26 = ConfigManager.getInstance().getConfig().getSettingText26();

    /**
     * settingLong01 is the only long field. appCode and the three settingInt fields are ints, so a
     * wider value from the config would need a type change here.
     */
    public static final long settingLong01 = ConfigManager.getInstance().getConfig().getSettingLong01();

    public static final String settingText27 = ConfigManager.getInstance().getConfig().getSettingText27();

    public static final String settingText28 = ConfigManager.getInstance().getConfig().getSettingText28();

    public static final String settingText29 = ConfigManager.getInstance().getConfig().getSettingText29();

    public static final String settingText30 = ConfigManager.getInstance().getConfig().getSettingText30();

    public static final String settingText31 = ConfigManager.getInstance().getConfig().getSettingText31();

    public static final String settingText32 = ConfigManager.getInstance().getConfig().getSettingText32();

    public static final String settingText33 = ConfigManager.getInstance().getConfig().getSettingText33();

    public static final int settingInt02 = ConfigManager.getInstance().getConfig().getSettingInt02();

    public static final String settingText34 = ConfigManager.getInstance().getConfig().getSettingText34();

    public static final String settingText35 = ConfigManager.getInstance().getConfig().getSettingText35();

    public static final String settingText36 = ConfigManager.getInstance().getConfig().getSettingText36();

    public static final String settingText37 = ConfigManager.getInstance().getConfig().getSettingText37();

    public static final String settingText38 = ConfigManager.getInstance().getConfig().getSettingText38();

    public static final String settingText39 = ConfigManager.getInstance().getConfig().getSettingText39();

    public static final String settingText40 = ConfigManager.getInstance().getConfig().getSettingText40();

    public static final String settingText41 = ConfigManager.getInstance().getConfig().getSettingText41();

    public static final String settingText42 = ConfigManager.getInstance().getConfig().getSettingText42();

    public static final String settingText43 = ConfigManager.getInstance().getConfig().getSettingText43();

    public static final String settingText44 = ConfigManager.getInstance().getConfig().getSettingText44();

    public static final String settingText45 = ConfigManager.getInstance().getConfig().getSettingText45();

    public static final String settingText46 = ConfigManager.getInstance().getConfig().getSettingText46();

    public static final String settingText47 = ConfigManager.getInstance().getConfig().getSettingText47();

    public static final String settingText48 = ConfigManager.getInstance().getConfig().getSettingText48();

    public static final String settingText49 = ConfigManager.getInstance().getConfig().getSettingText49();

    public static final String settingText50 = ConfigManager.getInstance().getConfig().getSettingText50();

    public static final String settingText51 = ConfigManager.getInstance().getConfig().getSettingText51();

    public static final String settingText52 = ConfigManager.getInstance().getConfig().getSettingText52();

    public static final String settingText53 = ConfigManager.getInstance().getConfig().getSettingText53();

    public static final String settingText54 = ConfigManager.getInstance().getConfig().getSettingText54();

    public static final String settingText55 = ConfigManager.getInstance().getConfig().getSettingText55();

    public static final String settingText56 = ConfigManager.getInstance().getConfig().getSettingText56();

    public static final int settingInt03 = ConfigManager.getInstance().getConfig().getSettingInt03();

    public static final String settingText57 = ConfigManager.getInstance().getConfig().getSettingText57();

    public static final String settingText58 = ConfigManager.getInstance().getConfig().getSettingText58();

    /**
     * As a static nested class, this has its own initialization. Its two config reads happen only
     * when settingKey or settingCode is first read, not when the outer class loads, and loading it
     * does not initialize the outer class.
     */
    public static class Settings2 {

        public static final String settingKey = ConfigManager.getInstance().getConfig().getSettingKey();

        public static final int settingCode = ConfigManager.getInstance().getConfig().getSettingCode();
    }
}
