/*
 * Starts app-wide services when the process starts. Analytics is activated with its key and
 * activity auto-tracking, then the Koin container is started with a module that supplies the
 * shared preferences and the server repository as singletons.
 */
package com.es.ovisit

import android.app.Application
import com.es.ovisit.api.RetrofitServerApi
import com.es.ovisit.api.server.ServerRepository
import com.es.ovisit.base.SharedPrefs
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {

    private val appModule = module {
        // Each get() resolves a constructor argument from the container the first time the
        // singleton is requested, so these objects are built only after startKoin has run.
        single { SharedPrefs(get()) }
        single { ServerRepository(RetrofitServerApi.create(get())) }
    }

    override fun onCreate() {
        super.onCreate()

        val yandexKey = "<APPMETRICA_API_KEY>"
        val config = YandexMetricaConfig.newConfigBuilder(yandexKey).build()
// Initializing the AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
// Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)

        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
