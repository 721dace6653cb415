/*
 * Singleton that reports ad display events to SensorsDataAPI. The three public methods differ only
 * in the event name and in whether an ad id is attached, and all of them go through track.
 */
package com.syvetor.basis.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.StringDecoder

/**
 * Analytics events of an ad's display: shown, impression, and shown with its ad id, each with the ad's position.
 */
class SensorsMustangAD private constructor() {

    fun trackAdShow(loader: AdComponent?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, null)
    }

    fun trackAdImpression(loader: AdComponent?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, null)
    }

    fun trackAdShowed(loader: AdComponent?, adId: String?) {
        track(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loader, adId)
    }

    /**
     * Adds only what is present: a null loader, request or jsonData adds nothing, and neither does
     * a null adId, so an event may be sent with an empty properties object.
     */
    private fun track(event: String, loader: AdComponent?, adId: String?) {
        val properties = JSONObject()
        loader?.request?.jsonData?.let {
            properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
        adId?.let {
            properties.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
        }
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    companion object {
        /**
         * by lazy builds the instance on first use, synchronized by default, so all callers share
         * one.
         */
        private val INSTANCE by lazy { SensorsMustangAD() }

        fun getInstance(): SensorsMustangAD = INSTANCE
    }
}
