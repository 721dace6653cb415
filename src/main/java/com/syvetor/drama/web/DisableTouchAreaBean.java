/*
 * Public x, y, width and height fields for an area reported through the bridge; @Keep stops
 * shrinking from renaming them.
 */
package com.syvetor.drama.web;

import androidx.annotation.Keep;

/**
 * An area of the page (in dp) reported by the page through the bridge.
 */
@Keep
public class DisableTouchAreaBean {
    public float x;
    public float y;
    public float w;
    public float h;
}
