/*
 * Holds splash configuration in a process-wide singleton with three config strings, each also
 * written to the default MMKV store when non-empty. parseTimeout parses the main and backup
 * strings into a platform name chosen by the current CodeUtils code, with an optional cap on cache
 * count. The timeout string is a JSON array of FirstSplashTimeoutBean entries, which getTimeout
 * matches against the same code and then caches. Only getTimeout reads back from storage.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 开屏超时时间配置管理类
 */
public class SplashTimeoutConfig {
    
    /**
     * 配置字符串 key
     */
    public static final String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private String timeoutConfig;
    private String mainConfig;
    private String backupConfig;
    public String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /**
     * INSTANCE comes from the nested holder's static field, which builds the single object when
     * the holder class is first initialised.
     */
    private static final SplashTimeoutConfig INSTANCE = TimeoutHolder.getInstance();
    
    public static SplashTimeoutConfig getInstance() {
        return INSTANCE;
    }
    
    /**
     * 解析配置字符串，返回当前用户分组所命中配置项中的渠道
     *<p>
     * 配置项带有第三段上限时，仅当该渠道数量小于上限才返回
     *</p>
     *
     * @param configJson 配置字符串
     * @return 命中的渠道名称，如果没有配置或不符合条件则返回null
     */
    public String parseTimeout(String configJson) {
        if (configJson != null) {
            // Entries are split by one delimiter and each entry's fields by another. An entry
            // needs at least two fields, a code and a platform; an optional third field is an
            // integer cap.
            String[] configArray = configJson.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String config : configArray) {
                    String [] userGroups = config.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(userGroups.length>1){
                        String adPos = userGroups[0];
                        String adPlatform = userGroups[1];
                        // The first entry whose code matches the current code ends the scan,
                        // returning either the platform or null; later entries are not consulted.
                        if (CodeUtils.containsCurrentCode(adPos)) {
                            if(userGroups.length>2){
                
                                // A non-numeric third field makes Integer.parseInt throw
                                // NumberFormatException, which is not caught here. With a cap of
                                // 3, a cache count of 2 returns the platform and a count of 3
                                // returns null.
                                int limit = Integer.parseInt(userGroups[2]);
                                String limitMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform+ StringDecoder.decode(new byte[]{}, new byte[]{}) + limit;
                                int cacheCount = ComponentManager.Companion.getInstance().getCachePoolManager().getCacheCount(adPlatform);
                                String countMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheCount;
                                if (cacheCount < limit) {
                                    return adPlatform;
                                } else {
                                    // 数量达到上限，返回null
                                    String overLimitMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
                                    return null;
                                }
                            }else {
                                String noLimitMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
                                return adPlatform;
                            }
                        }
                    }
                }
            }

        return null;
    }

    public String getMainTimeout(){
        // When the cloud config reports a restriction, the main config is not parsed at all.
        if (ComponentManager.Companion.getInstance().getCloudConfigManager().isRestricted()) {
            return null;
        }
        return parseTimeout(mainConfig);
    }

    public void setMainConfig(String mainConfig){
        // Null or empty input is ignored, which leaves both the in-memory value and the stored
        // copy unchanged.
        if(!TextUtils.isEmpty(mainConfig)){
            this.mainConfig = mainConfig;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}),mainConfig);
        }

    }

    public String getBackupTimeout(){
        return parseTimeout(backupConfig);
    }


    public void setBackupConfig(String backconfig){
        if(!TextUtils.isEmpty(backconfig)) {
            this.backupConfig = backconfig;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}),backconfig);
        }
    }
    
    /**
     * 判断用户是否在指定分组中
     *
     * @param groups 分组配置
     * @return 是否在分组中
     */
    private boolean isUserInGroup(String groups) {
        if (TextUtils.isEmpty(groups)) {
            return false;
        }
        
        int userGroup = CodeUtils.currentCode();
        String userGroupStr = String.valueOf(userGroup);
        
        try {
            String[] groupArray = groups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String group : groupArray) {
                if (userGroupStr.equals(group)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        
        return false;
    }
    
    /**
     * A value of -1 marks a timeout not yet resolved, and noTimeout (-2) marks one resolved as
     * having no limit.
     */
    private int cachedTimeout = -1;
    private final int noTimeout = -2;
    private final MMKV storage;
    
    public void setTimeoutConfig(String wrapper) {
        if(!TextUtils.isEmpty(wrapper)){
            this.timeoutConfig = wrapper;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}),wrapper);
        }

    }
    
    /**
     * 获取开屏超时时间
     * 根据用户分组返回对应的超时时间
     *
     * @return 超时时间，如果无超时限制则返回 -2
     */
    public int getTimeout() {
        // Resolution runs only while the cache holds -1. After that, calls return the cached value
        // without reading storage again, so a later setTimeoutConfig does not change the result
        // within this process.
        if (cachedTimeout == -1) {
            // 如果内存中没有配置，尝试从持久化存储中读取
            if (TextUtils.isEmpty(timeoutConfig)) {
                timeoutConfig = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            if (!TextUtils.isEmpty(timeoutConfig)) {
                List<FirstSplashTimeoutBean> firstSplashConfigs = null;
                try {
                    // Malformed JSON is swallowed and leaves the list null, which ends in the
                    // no-timeout result.
                    firstSplashConfigs = JSON.parseArray(timeoutConfig, FirstSplashTimeoutBean.class);
                } catch (Exception ignored) {
                }
                if (firstSplashConfigs != null) {
                    int currentProgramNum = CodeUtils.currentCode();

                    for (FirstSplashTimeoutBean config : firstSplashConfigs) {
                        if (config.userGroup != null && config.userGroup == currentProgramNum) {
                            // The first bean whose userGroup equals the current code wins; a
                            // matching bean with no timeout yields 5.
                            cachedTimeout = config.timeout != null ? config.timeout : 5;
                            break;
                        }
                    }
                }
            }
        }
        
        // This is reached with -1 when there is no config, no parsable list or no matching group.
        // The value is then fixed to -2, so later calls skip resolution.
        if (cachedTimeout == -1) {
            cachedTimeout = noTimeout;
        }
        
        return cachedTimeout;
    }
    
    /**
     * 是否有超时限制
     *
     * @return 是否有超时限制
     */
    public boolean hasTimeout() {
        return getTimeout() != noTimeout;
    }
    
    private SplashTimeoutConfig() {
        storage = MMKV.defaultMMKV();
    }
    
    public static class TimeoutHolder{
        
        private static final SplashTimeoutConfig instance = new SplashTimeoutConfig();
        
        private TimeoutHolder() {}
        
        public static SplashTimeoutConfig getInstance(){
            return instance;
        }
    }
}
