/*
 * Activity that takes all of its behaviour from the parent entry activity class.
 */
package com.daldetor.xlys.wxapi;

public class WXPayEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {
}
