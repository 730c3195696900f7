/*
 * Dagger factory whose get() builds a new AdjustInitializer on each call, while create() hands
 * back this singleton object.
 */
package com.cylelio.marketing.adjust

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object AdjustInitializer_Factory : Factory<AdjustInitializer> {
    override fun get(): AdjustInitializer {
        return newInstance()
    }

    @JvmStatic
    fun create(): AdjustInitializer_Factory = this

    @JvmStatic
    fun newInstance(): AdjustInitializer {
        return AdjustInitializer()
    }
}
