/*
 * The JSON reader fills the public fields. bidType is an Integer, so it stays null when no value
 * is set.
 */
package com.talratra.guang.adcore.ad.loader.config;

/**
 * The keys of one ad platform (read with fastjson): its app id, app key and app secret, and its bidding type.
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;
}
