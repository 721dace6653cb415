/*
 * Maps each ad kind to a fixed int, read through getType. ERROR uses -1, outside the 1 to 8 range
 * of the other kinds.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The kind of ad an ad record comes from, with the number the server knows it by.
 */
public enum AInfoAdSourceType {
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6),
    NOTIFICATION(7),
    OTHER(8),
    ERROR(-1);

    private final int type;

    AInfoAdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
