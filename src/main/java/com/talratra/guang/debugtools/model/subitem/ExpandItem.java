package com.talratra.guang.debugtools.model.subitem;

/**
 * An entry of the debug menu's expandable list.
 */
public class ExpandItem {
}
