/*
 * Static checks on where the app runs: whether the current channel counts as restricted, and
 * whether the package value in AppConstants3.settingText33 is absent from an exclusion list. A
 * further helper builds a package list. The class keeps no state, so each call reads the cloud
 * switch, the channel or the constant anew.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 渠道与包名检查器
 */
public class RestrictionChecker {

    /**
     * 检查当前渠道是否在白名单中，云端配置存在时以云端配置为准
     * @return true表示在白名单中
     */
    public static boolean isRestrictedChannel() {

        // A non-null cloud switch decides the result outright, so the local channel comparisons
        // below run only when the cloud config has no value.
        Boolean cloudConfig = ComponentManager.Companion.getInstance().getCloudConfigManager().getChannelSwitch();
        if(cloudConfig != null) {
            return cloudConfig.booleanValue();
        }
        String currentChannel = ChannelUtils.getChannel(AppHelper.getApplication());
        // The channel is compared against a fixed set of names in turn; the first match returns
        // true, and with no match the method falls through to false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentChannel)) {
            return true;
        }

        return false;
    }

    /**
     * 检查当前包名是否不在排除列表中
     * @return true表示不在列表中，false表示在列表中
     */
    public static boolean isAllowedPackage() {
        String packageName = AppConstants3.settingText33;
        // A package equal to any listed entry yields false; reaching the end of the list yields
        // true.
        for (String allowedPkg : Arrays.asList(new String[]{})) {
            if (packageName.equals(allowedPkg)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String matchMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String missMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * 获取包名列表
     * @return 包名列表
     */
    public static List<String> getAllowedPackages() {
        // A new ArrayList is built on every call, so a caller may modify the returned list without
        // affecting later calls.
        List<String> packages = new ArrayList<>();
        packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packages;
    }
}
