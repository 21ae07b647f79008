/*
 * Resolves the NotificationObstructionViewModel through Koin in the store of whatever owner the
 * owner lambda returns, here the host activity. The owner is fetched once, so the store and the
 * fallback extras come from the same object. Creation extras come from the producer if given, else
 * from the owner when it is a ComponentActivity, else from the fragment; the Koin scope always
 * comes from the fragment.
 */
package com.landeto.mf4411.features.profile.notifications

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.NotificationObstructionViewModel

class PermissionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> NotificationObstructionViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationObstructionViewModel {
        val stableOwner = owner()
        val viewModelStore: ViewModelStore = stableOwner.viewModelStore
        // Example: with a null producer and an activity owner, the activity's defaults are used
        // and the fragment fallback is never reached.
        val extras = extrasProducer?.invoke()
            ?: (stableOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        return resolveViewModel(
            NotificationObstructionViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
