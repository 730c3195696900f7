/*
 * Contract for startup work that runs against the application object.
 */
package com.cylelio.common.initializer

import android.app.Application

interface AppInitializer {

    fun init(application: Application)
}
