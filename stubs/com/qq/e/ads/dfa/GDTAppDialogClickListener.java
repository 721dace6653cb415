// Stand-in for the tencent ad SDK's GDTAppDialogClickListener: the open-or-install dialog's button callback.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
