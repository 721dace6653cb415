/*
 * Maps each kind of content config to its type string, decoded through StringDecoder once when the
 * enum initialises and returned unchanged by getType.
 */
package com.talratra.guang.content.base.model;

import unnamed.StringDecoder;

/**
 * The kinds of content a content config can name, with the type value the server sends.
 */
public enum ContentConfigType {
    INFO(StringDecoder.decode(new byte[]{}, new byte[]{})),
    HOT_SEARCH(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
