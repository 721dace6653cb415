/*
 * Copies route parameters from the launching intent onto a DramaPlayActivity when ARouter calls
 * inject. The four string fields are read from the extras Bundle and the three int fields through
 * getIntExtra. Each read passes the field's current value as the default, so a missing extra
 * leaves that field unchanged.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecoder

/**
 * Fills the activity's route parameters from its intent extras, keeping the current value when an extra is absent.
 */
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other type.
        val substitute = target as DramaPlayActivity
        // When the intent has no extras, the safe call yields null and the elvis keeps the current
        // value. Bundle.getString with a default also falls back when the key is missing.
        substitute.dramaId = substitute.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaId)?:substitute.dramaId
        // getIntExtra returns the supplied default when the key is absent, so no null handling is
        // needed.
        substitute.from = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.from)
        substitute.moduleName = substitute.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleName)?:substitute.moduleName
        substitute.moduleOrder = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleOrder)
        substitute.searchKeywords = substitute.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.searchKeywords)?:substitute.searchKeywords
        substitute.continueEntrance = substitute.intent.extras?.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.continueEntrance)?:substitute.continueEntrance
        substitute.dramaSourceType = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaSourceType)
    }
}
