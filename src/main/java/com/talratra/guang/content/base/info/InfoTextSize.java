/*
 * Three sizes declared from small to large; nothing here maps them to pixel values.
 */
package com.talratra.guang.content.base.info;

/**
 * The text size of the news feed.
 */
public enum InfoTextSize {
    SMALL, NORMAL, LARGE
}
