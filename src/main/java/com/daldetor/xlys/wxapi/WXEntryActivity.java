/*
 * Activity that only inherits its behaviour from the shared basis entry activity.
 */
package com.daldetor.xlys.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {

}
