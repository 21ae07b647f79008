/*
 * Application entry point that runs startup work in a fixed order: Firebase, the static instance,
 * language, remote config, logging, a location-permission analytics event, launch time,
 * notification channels and fresh-install handling, and only then dependency injection and a cache
 * refresh. The static instance and remoteConfig are lateinit, so reading them before onCreate
 * reaches those steps throws. Activity lifecycle logging is attached last.
 */
package com.landeto.mf4411

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.slf4j.LoggerFactory
import unnamed.Analytics
import unnamed.CacheRefreshCoordinator
import unnamed.LanguageHelper
import unnamed.NotificationChannelManager
import unnamed.RemoteModules
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.injectionModules
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.FirebaseApp

class App : Application(), KoinComponent {

    /**
     * Empty until onCreate resolves it from the default locale; getLanguage2 returns it unchanged.
     */
    private var language: String = ""
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val service: CacheRefreshCoordinator by inject()

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        fun requireInstance(): App = instance

        fun setInstance(app: App) {
            instance = app
        }

        // Binds the application context into Koin, then adds the local injection modules followed
        // by the remote modules.
        private fun configureKoin(app: App, koinApplication: KoinApplication) {
            koinApplication.androidContext(app)
            koinApplication.modules(injectionModules)
            koinApplication.modules(RemoteModules.allModules())
        }
    }

    fun getLanguage2(): String = language
    fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig

    fun setupRemoteConfig() {
        setRemoteConfig(FirebaseRemoteConfig.getInstance())
        // The minimum fetch interval is 10 * 60 = 600 seconds; 60.toLong() makes the product a
        // Long.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(10 * 60.toLong())
            .build()
        getRemoteConfig().setConfigSettingsAsync(configSettings)
    }

    fun setupLogging() {
        try {
            // The cast requires logback to be the SLF4J backend; the context is reset before
            // logback.xml from assets is applied.
            val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
            loggerContext.reset()
            loggerContext.putProperty("package-name", "example.mobilefor_4411")
            val configurator = JoranConfigurator()
            configurator.context = loggerContext
            configurator.doConfigure(applicationContext.assets.open("logback.xml"))
        } catch (e: Exception) {
            e.cause
        }
    }

    fun reportLocationPermission() {
        val bundle = Bundle()
        val level =
            when {
                applicationContext.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED -> "always"
                applicationContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED -> "while_in_use"
                applicationContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED -> "limited"
                else -> "denied"
            }
        bundle.putString("level", level)
        Analytics.logEvent(applicationContext, "gps_permission", bundle)
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun setRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        this.remoteConfig = remoteConfig
    }

    override fun onCreate() {
        // Firebase is initialized before anything else so that setupRemoteConfig can obtain the
        // remote config instance.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        setInstance(this)

        language = LanguageHelper.resolveLanguage(Locale.getDefault().language)
        setupRemoteConfig()
        setupLogging()
        reportLocationPermission()
        // The launch time is stored in milliseconds since the epoch and is overwritten on every
        // start.
        SharedPrefUtil.TIME_APP_LAUNCH.saveLong(this, System.currentTimeMillis())
        NotificationChannelManager.createNotificationChannels(this)

        if (SharedPrefUtil.FRESH_INSTALL.getBoolean(this)) {
            SharedPrefUtil.handleFreshInstall(this)
        }

        // Koin starts only after the steps above, so none of them may use injected dependencies.
        // service is first valid on the next line.
        startKoin { configureKoin(this@App, this) }
        service.invalidateAndRefresh()

        // The callbacks only see activities created after this registration.
        registerActivityLifecycleCallbacks(LifecycleLogger())
    }
}
