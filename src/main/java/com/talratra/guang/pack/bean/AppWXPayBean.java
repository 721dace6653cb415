/*
 * Plain holder with public string fields and no logic; a value missing from the server's data
 * stays null.
 */
package com.talratra.guang.pack.bean;

/**
 * A WeChat pay order as the server hands it over (read with fastjson): what the WeChat pay request
 * is made of.
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
