package com.talratra.guang.base.log;

/**
 * The categories of the SDK's logs that can be switched on one by one.
 */
public enum LogConfigE {
    AD_LOAD,
    AD_SOURCE,
    AUTO_AD_LOAD,
    AD_LOADER_INTERCEPT,
    AD_CACHE_POOL,
    AD_CACHE_NOTIFY,
    AD_STAT_UPLOAD_TAG,
    AD_STATIST_LOG,
    RECORD_AD_SHOW_COUNT,
    HIGH_ECPM,
    NET_REQUEST,
    USER_TAG,
    BEHAVIOR,
    INNER_SENSORS_DATA,
    PUSH,
    WIND_CONTROL
}
