/*
 * A single eager instance owns one Settings object that keeps no fields of its own. Each Settings
 * getter maps to a fixed meta-data key and reads it anew through MetaDataUtils on every call, so
 * nothing is cached. Text getters return the value untrimmed, while number getters trim it before
 * parsing. isVisible uses the same text reading, with the position id itself as the key.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * The build's settings (SDK app ids, keys, switches), read from the application's manifest meta-data,
 * one entry per setting name; a setting the manifest does not carry is empty (0 for numbers).
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final Settings config = new Settings();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always the same Settings object, created with the manager; since Settings keeps no fields,
     * every answer comes straight from the manifest.
     */
    public Settings getConfig() {
        return config;
    }

    /** Whether the manifest switches the given position on (a setting under its id). */
    public boolean isVisible(String positionId) {
        // Any non-empty value counts as on, including "0" or "false"; a value made only of spaces
        // also counts, since the text is not trimmed.
        return !TextUtils.isEmpty(Settings.textValue(positionId));
    }

    public static class Settings {

        /**
         * Never returns null: a null from MetaDataUtils becomes the empty string, so callers need
         * no null check.
         */
        private static String textValue(String name) {
            String value = MetaDataUtils.getMetaDataInApp(name);
            return value == null ? "" : value;
        }

        private static int intValue(String name) {
            String value = MetaDataUtils.getMetaDataInApp(name);
            // Example: " 12 " trims to 12. A non-numeric value such as "abc", or one beyond int
            // range such as "3000000000", throws a NumberFormatException out of the getter.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        }

        private static long longValue(String name) {
            String value = MetaDataUtils.getMetaDataInApp(name);
            // Same rule as intValue but with long range: "3000000000" parses here, while a
            // non-numeric value still throws a NumberFormatException.
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value.trim());
        }

        /**
         * Read as an int, so the manifest value must be a whole number within int range, or the
         * call throws.
         */
        public int getSettingCode() {
            return intValue("settingCode");
        }

        /**
         * Parsed the same way as getSettingCode; an appCode of "1.0" is not a whole number and
         * throws.
         */
        public int getAppCode() {
            return intValue("appCode");
        }

        /**
         * Text settings keep surrounding spaces: a stored value " x " is returned as " x ".
         */
        public String getAppFlavor() {
            return textValue("appFlavor");
        }

        public String getAppSuffix() {
            return textValue("appSuffix");
        }

        /**
         * Parsed again on every call, since the int settings hold no cached copy and each read
         * repeats the meta-data lookup.
         */
        public int getSettingInt01() {
            return intValue("settingInt01");
        }

        public int getSettingInt02() {
            return intValue("settingInt02");
        }

        public int getSettingInt03() {
            return intValue("settingInt03");
        }

        public String getSettingKey() {
            return textValue("settingKey");
        }

        /**
         * The only long setting, so settingLong01 may hold values past int range that the int
         * getters would reject.
         */
        public long getSettingLong01() {
            return longValue("settingLong01");
        }

        /**
         * The text settings from settingText01 to settingText58 all go through textValue, and the
         * key is the getter's suffix with its two-digit number; for example, getSettingText07
         * reads settingText07.
         */
        public String getSettingText01() {
            return textValue("settingText01");
        }

        public String getSettingText02() {
            return textValue("settingText02");
        }

        public String getSettingText03() {
            return textValue("settingText03");
        }

        public String getSettingText04() {
            return textValue("settingText04");
        }

        /**
         * Key padding matters: getSettingText05 reads settingText05, so a manifest entry named
         * settingText5 leaves this setting empty.
         */
        public String getSettingText05() {
            return textValue("settingText05");
        }

        public String getSettingText06() {
            return textValue("settingText06");
        }

        public String getSettingText07() {
            return textValue("settingText07");
        }

        public String getSettingText08() {
            return textValue("settingText08");
        }

        public String getSettingText09() {
            return textValue("settingText09");
        }

        public String getSettingText10() {
            return textValue("settingText10");
        }

        public String getSettingText11() {
            return textValue("settingText11");
        }

        public String getSettingText12() {
            return textValue("settingText12");
        }

        public String getSettingText13() {
            return textValue("settingText13");
        }

        public String getSettingText14() {
            return textValue("settingText14");
        }

        public String getSettingText15() {
            return textValue("settingText15");
        }

        public String getSettingText16() {
            return textValue("settingText16");
        }

        public String getSettingText17() {
            return textValue("settingText17");
        }

        public String getSettingText18() {
            return textValue("settingText18");
        }

        public String getSettingText19() {
            return textValue("settingText19");
        }

        public String getSettingText20() {
            return textValue("settingText20");
        }

        public String getSettingText21() {
            return textValue("settingText21");
        }

        public String getSettingText22() {
            return textValue("settingText22");
        }

        public String getSettingText23() {
            return textValue("settingText23");
        }

        public String getSettingText24() {
            return textValue("settingText24");
        }

        public String getSettingText25() {
            return textValue("settingText25");
        }

        public String getSettingText26() {
            return textValue("settingText26");
        }

        public String getSettingText27() {
            return textValue("settingText27");
        }

        public String getSettingText28() {
            return textValue("settingText28");
        }

        public String getSettingText29() {
            return textValue("settingText29");
        }

        public String getSettingText30() {
            return textValue("settingText30");
        }

        public String getSettingText31() {
            return textValue("settingText31");
        }

        public String getSettingText32() {
            return textValue("settingText32");
        }

        public String getSettingText33() {
            return textValue("settingText33");
        }

        public String getSettingText34() {
            return textValue("settingText34");
        }

        public String getSettingText35() {
            return textValue("settingText35");
        }

        public String getSettingText36() {
            return textValue("settingText36");
        }

        public String getSettingText37() {
            return textValue("settingText37");
        }

        public String getSettingText38() {
            return textValue("settingText38");
        }

        public String getSettingText39() {
            return textValue("settingText39");
        }

        public String getSettingText40() {
            return textValue("settingText40");
        }

        public String getSettingText41() {
            return textValue("settingText41");
        }

        public String getSettingText42() {
            return textValue("settingText42");
        }

        public String getSettingText43() {
            return textValue("settingText43");
        }

        public String getSettingText44() {
            return textValue("settingText44");
        }

        public String getSettingText45() {
            return textValue("settingText45");
        }

        public String getSettingText46() {
            return textValue("settingText46");
        }

        public String getSettingText47() {
            return textValue("settingText47");
        }

        public String getSettingText48() {
            return textValue("settingText48");
        }

        public String getSettingText49() {
            return textValue("settingText49");
        }

        public String getSettingText50() {
            return textValue("settingText50");
        }

        public String getSettingText51() {
            return textValue("settingText51");
        }

        public String getSettingText52() {
            return textValue("settingText52");
        }

        public String getSettingText53() {
            return textValue("settingText53");
        }

        public String getSettingText54() {
            return textValue("settingText54");
        }

        public String getSettingText55() {
            return textValue("settingText55");
        }

        public String getSettingText56() {
            return textValue("settingText56");
        }

        public String getSettingText57() {
            return textValue("settingText57");
        }

        /**
         * The last of the fifty-eight text keys, following the same untrimmed, never-null rule as
         * settingText01.
         */
        public String getSettingText58() {
            return textValue("settingText58");
        }
    }
}
