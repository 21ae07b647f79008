/*
 * Resolves the NotificationsViewModel through Koin when invoked, serving as the initializer of a
 * lazy property. The store comes from the owner lambda, creation extras from the optional producer
 * or else the fragment's defaults, and the Koin scope from the fragment; qualifier and parameters
 * are passed through as given.
 */
package com.landeto.mf4411.features.profile.notifications

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NotificationsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> NotificationsViewModel {

    /**
     * resolveViewModel is marked as an internal Koin API, so calling it needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationsViewModel {
        val viewModelStore: ViewModelStore = owner().viewModelStore
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            NotificationsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
