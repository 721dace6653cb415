/*
 * Classifies the running build by comparing its channel string, taken from
 * ChannelUtils.getChannel, against fixed strings produced by StringDecoder. It also inspects the
 * device manufacturer and the value held in AppConstants3.settingText33. The package constants and
 * the known list are decoded once, when the class initialises, while the group checks decode their
 * candidates afresh on every call. isKnownPackage combines the list lookup with the five group
 * checks, and checkEnvironment joins a stored preference flag with isSpecialMode, group D and the
 * vendor check. getSourceLabel and getInstallSource map settingText33 to decoded strings, and
 * getSourceCandidates pairs the install source with mainPackage.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static. The only mutable state is knownPackages, which is written solely in the
 * static initialiser and read afterwards.
 */
public class DeviceInfoUtils {
    /**
     * Channel value matched by isMainPackage and appended as the second entry by
     * getSourceCandidates; it is fixed once at class load.
     */
    public static final String mainPackage;
    public static final String secondaryPackage;
    public static final String tertiaryPackage;
    /**
     * Twelve decoded channel values are added in the static block below and consulted only through
     * contains in isKnownPackage. Matching uses equals, so it is exact and case-sensitive, and a
     * repeated entry changes no result.
     */
    private static final List<String> knownPackages = new ArrayList<>();

    static {
        // Decoding runs in the static initialiser. If StringDecoder.decode throws here, the first
        // use of this class fails with ExceptionInInitializerError and later uses fail with
        // NoClassDefFoundError.
        mainPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
        secondaryPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
        tertiaryPackage = StringDecoder.decode(new byte[]{}, new byte[]{});
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownPackages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The decoded constant is the receiver of equals, so a null channel returns false instead of
     * throwing.
     */
    public static boolean isTertiaryPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        return tertiaryPackage.equals(channel);
    }

    /**
     * Unlike the two sibling checks, this one calls equals on the channel itself, so a null
     * channel raises NullPointerException here rather than returning false.
     */
    public static boolean isMainPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        return channel.equals(mainPackage);
    }

    public static boolean isSecondaryPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        return secondaryPackage.equals(channel);
    }

    /**
     * Takes no context and does not consult ChannelUtils. The result comes straight from the base
     * component of the ComponentManager instance reached through its Kotlin companion object.
     */
    public static boolean isComponentReady() {
        return ComponentManager.Companion.getInstance().getBaseComponent().isEnabled();
    }

    /**
     * Single-value form of the group checks: it returns true only when the channel equals one
     * decoded string.
     */
    public static boolean matchesPackageSetOne(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
    }

    /**
     * Returns true when the channel equals any of eight decoded strings. The && chain
     * short-circuits, so decoding and comparing stop at the first match. A null channel throws on
     * the first equals call.
     */
    public static boolean matchesPackageGroupA(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        return true;
    }

    /**
     * Same eight-way equality test as group A, with its own decoded set. It is used both by
     * isKnownPackage, as the second group tried, and by checkEnvironment.
     */
    public static boolean matchesPackageGroupD(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
    }

    /**
     * Same structure as group A with its own eight values. isKnownPackage reaches it only after
     * groups A, D and C have all returned false.
     */
    public static boolean matchesPackageGroupE(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
    }

    /**
     * Same eight-way test with its own values. isKnownPackage evaluates it only when groups A and
     * D have both returned false.
     */
    public static boolean matchesPackageGroupC(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
    }

    /**
     * Same eight-way test with its own values. isKnownPackage evaluates it last, only after the
     * list lookup and groups A, D, C and E have all failed.
     */
    public static boolean matchesPackageGroupB(Context context) {
        String channel = ChannelUtils.getChannel(context);
        if (!channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                        !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                                                !channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
    }

    /**
     * Returns true if the channel is in knownPackages or matches group A, D, C, E or B, tried in
     * that order with short-circuiting. Each group call fetches the channel again. Example: a
     * channel absent from the list and from group A but present in group D makes
     * matchesPackageGroupA return false and matchesPackageGroupD return true. The method then
     * returns true from the else branch without evaluating C, E or B. Only when all six tests fail
     * does it reach return false.
     */
    public static boolean isKnownPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // A hit in the list skips every group check and falls through to the final return true.
        if (!knownPackages.contains(channel)) {
            if (!matchesPackageGroupA(context) && !matchesPackageGroupD(context) && !matchesPackageGroupC(context) && !matchesPackageGroupE(context)) {
                if (!matchesPackageGroupB(context)) {
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Compares with the exact, case-sensitive Build.MANUFACTURER value. With the decoded string as
     * receiver, a null manufacturer yields false rather than an exception.
     */
    public static boolean isSpecificVendor() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
    }

    /**
     * All four conditions must hold. In the return they are evaluated left to right and stop at
     * the first false, so matchesPackageGroupD and isSpecificVendor run only when isSpecialMode
     * and the stored flag are both true. The flag is read from AppSettings2 once, before any of
     * the checks.
     */
    public static boolean checkEnvironment(Context context) {
        boolean flagPref = AppSettings2.getInstance().getFlagPref();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialMode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + flagPref + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesPackageGroupD(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecificVendor();
        return isSpecialMode() && flagPref && matchesPackageGroupD(context) && isSpecificVendor();
    }

    /**
     * Returns true when settingText33 equals any of four decoded strings; the fourth comparison is
     * returned directly instead of through another branch. Because each decoded value is the
     * receiver of equals, a null settingText33 gives false. The channel plays no part here.
     */
    public static boolean isSpecialMode() {
        String str = AppConstants3.settingText33;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return true;
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(str);
        }
    }

    /**
     * Tests settingText33 against seven decoded keys in order and returns the label paired with
     * the first match. When nothing matches it returns a decoded default. If two keys decoded to
     * the same text, the earlier branch would always win.
     */
    public static String getSourceLabel() {
        String str = AppConstants3.settingText33;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Runs the same kind of seven-way lookup on settingText33 as getSourceLabel, with its own
     * keys, return values and default. A null settingText33 falls through to the default, because
     * the decoded keys are the receivers of equals.
     */
    public static String getInstallSource(Context context) {
        String str = AppConstants3.settingText33;
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(str)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Install source of the current app context, followed by the main package channel
    public static List<String> getSourceCandidates() {
        // A new ArrayList is built on every call, so a caller may modify the returned list without
        // affecting later calls. It always holds exactly two entries, and the install source is
        // resolved through the application context from AppContext rather than a caller-supplied
        // one.
        List<String> list = new ArrayList<>();
        list.add(getInstallSource(AppContext.getContext()));
        list.add(mainPackage);
        return list;
    }
}
