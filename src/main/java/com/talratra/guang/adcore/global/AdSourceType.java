/*
 * Nine ad kinds, where ERROR is kept apart from OTHER to mark an ad with no usable kind.
 */
package com.talratra.guang.adcore.global;

/**
 * The kind of an ad: splash, feed, banner, interstitial, reward video, full-screen video,
 * notification, other, or an error (no usable kind).
 */
public enum AdSourceType {
    SPLASH,
    FEED,
    BANNER,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    NOTIFICATION,
    OTHER,
    ERROR
}
