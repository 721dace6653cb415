/*
 * Ad is spelled differently from the other constants, so valueOf only accepts exactly "Ad".
 */
package com.talratra.guang.content.base.info;

/**
 * The kind of a news-feed item: news, image, video or an ad.
 */
public enum InfoType {
    INFO,
    IMAGE,
    VIDEO,
    Ad,
    UNKNOWN
}
