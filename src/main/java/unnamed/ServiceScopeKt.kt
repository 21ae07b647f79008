/*
 * Gets, closes or lazily provides the Koin scope of a Service. Each function first checks that the
 * Service implements AndroidScopeComponent, and throws IllegalStateException if not. The scope is
 * looked up by the service's scope id, and a new one is created only when none exists.
 */
package unnamed

import android.app.Service
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

fun Service.getServiceScope(): Scope {
    check(this is AndroidScopeComponent) { "Service should implement AndroidScopeComponent" }
    val koin = getKoin()
    val getScopeOrNull = koin.getScopeOrNull(getScopeId())
    return getScopeOrNull
        ?: koin.createScope(getScopeId(), getScopeName(), this@getServiceScope)
}

fun Service.closeServiceScope() {
    check(this is AndroidScopeComponent) { "Service should implement AndroidScopeComponent" }
    // Closes the component's own scope property rather than looking the scope up by id.
    this.scope.close()
}

/**
 * The scope is resolved on first access and not at construction.
 */
fun Service.lazyServiceScope() = lazy {
    getServiceScope()
}
