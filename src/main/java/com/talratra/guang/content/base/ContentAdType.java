package com.talratra.guang.content.base;

/**
 * The kind of an ad shown inside content; the content SDKs that name the kinds are not part of this build,
 * so no kind is listed yet.
 */
public enum ContentAdType {
}
