/*
 * The one thing every item setting must give is the title an item shows.
 */
package com.talratra.guang.debugtools.model;

/**
 * What a debug menu item shows and does; each kind of item adds its own callbacks.
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
