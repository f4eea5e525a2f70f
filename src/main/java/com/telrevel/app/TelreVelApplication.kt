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
        startKoin {
            val koinApplication = this
            val errorLevel = Level.ERROR
            // The logger is set to ERROR level before any definition loads.
            koinApplication.androidLogger(errorLevel)
            val application = this@TelreVelApplication
            // The Android context definition is loaded before the app module, with override
            // allowed.
            koinApplication.androidContext(application)
            val modules = listOf(AppModules.module)
            koinApplication.modules(modules)
        }
    }
}
