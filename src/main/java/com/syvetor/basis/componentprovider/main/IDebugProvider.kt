/*
 * Returns a nullable DebugModel, so callers must handle having no debug item.
 */
package com.syvetor.basis.componentprovider.main

import com.talratra.guang.debugtools.model.DebugModel

/**
 * 调试菜单中主业务模块提供的调试项
 */
interface IDebugProvider {

    fun getDebugModel(): DebugModel?
}
