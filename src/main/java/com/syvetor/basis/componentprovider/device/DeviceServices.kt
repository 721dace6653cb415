/*
 * Declares device contracts: collecting device info from a Context, and reading ids. Every getter,
 * and encodeDeviceId too, returns a nullable value, so callers must handle absence.
 */
package com.syvetor.basis.componentprovider.device

import android.content.Context
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean

/**
 * 设备信息采集
 */
interface IDeviceService {

    fun collect(context: Context)

    fun setDeviceNumber(deviceNumber: String)
}

interface IDeviceProvider {

    fun getDeviceToken(): String?

    fun getDeviceSeed(): String?

    fun getGuid(): String?
}

/**
 * 设备标识（oaid 等）
 */
interface ISyhProvider {

    fun encodeDeviceId(deviceId: String?): String?

    fun getMdidInfo(): MdidInfoBean?
}
