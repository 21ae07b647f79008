/*
 * Resolves a Koin scope: the component's own scope first, otherwise a root scope from its Koin
 * instance or the global context.
 */
package unnamed

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent

fun ComponentCallbacks.getKoinScope(): Scope = when (this) {
    is AndroidScopeComponent -> scope
    is KoinScopeComponent -> scope
    is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
