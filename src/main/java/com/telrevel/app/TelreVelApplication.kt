/*
 * Starts Koin once when the app process is created, logging only errors, with this application as
 * the Android context and the app's module.
 */
package com.telrevel.app

import android.app.Application
import di.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class TelreVelApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Koin's context is global, so starting it twice in one process fails; the tests call
        // stopKoin after each run.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@TelreVelApplication)
            modules(listOf(AppModules.module))
        }
    }
}
