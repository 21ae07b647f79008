/*
 * Registers a single shared PreferencesProvider in a Koin module, backed by
 * AndroidSharedPreferencesProvider built from an injected dependency.
 */
package com.landeto.mf4411.utils.preferences.di

import com.landeto.mf4411.utils.preferences.AndroidSharedPreferencesProvider
import org.koin.dsl.module
import unnamed.PreferencesProvider

val preferencesKoinModule = module {
    single<PreferencesProvider> { AndroidSharedPreferencesProvider(get()) }
}
