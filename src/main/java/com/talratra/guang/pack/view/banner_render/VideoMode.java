package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a video mode of a banner render.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}
