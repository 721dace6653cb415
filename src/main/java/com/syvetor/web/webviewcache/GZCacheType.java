/*
 * The cache modes are named by ordinal, so their order fixes the header values: NORMAL is 0 and
 * GZ_REVIEW_FORCE is 1.
 */
package com.syvetor.web.webviewcache;

/**
 * How a web response may be cached; a request names it by ordinal in a header.
 */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
