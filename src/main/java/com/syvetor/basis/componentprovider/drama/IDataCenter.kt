/*
 * Reports the episode balance as a Double through a callback, not as a return value.
 */
package com.syvetor.basis.componentprovider.drama

/**
 * 业务模块的数据中心在基础模块里的样子：基础模块只经由这个接口调用它
 */
interface IDataCenter {
    fun fetchEpisodeBalance(callback: (Double) -> Unit)
}
