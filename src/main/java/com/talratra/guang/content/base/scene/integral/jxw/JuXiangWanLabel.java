package com.talratra.guang.content.base.scene.integral.jxw;

/**
 * The label under which the juxiangwan scene shows its entrance.
 */
public class JuXiangWanLabel {
}
