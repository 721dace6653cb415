/*
 * Plain holder of three public strings with no logic; fields the data lacks stay null.
 */
package com.talratra.guang.pack.bean;

/**
 * One entry of the privacy configuration (read with fastjson): the category it applies to, the
 * category it stands for, and its content.
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
