/*
 * Every other IMainBusinessService member stays abstract, so a subclass must still implement them
 * all.
 */
package com.syvetor.basis.componentprovider.main

import unnamed.AdComponent

/**
 * 主业务服务的基类：前后台切换和广告页面事件的默认处理为空，子类按需覆盖并回调父类
 */
abstract class SensorMainBusinessService : IMainBusinessService {

    override fun onForeground() {
    }

    override fun onPageLoaded(ad: AdComponent?) {
    }

    override fun onAdClose(ad: AdComponent?) {
    }
}
