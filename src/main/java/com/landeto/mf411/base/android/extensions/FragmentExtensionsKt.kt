package com.landeto.mf411.base.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.scope.ComponentActivityExtKt
import org.koin.core.scope.Scope
import unnamed.ii2
import unnamed.jy5
import unnamed.on3
import unnamed.sq0
import unnamed.tq0

/**
 * Get a scope for this fragment, identified by [scopeId].
 * It is linked to the fragment's own scope, which is linked to the activity's scope if there is one.
 * This scope will be closed with the fragment destruction
 */
fun Fragment.fragmentScope(scopeId: String): Scope {
    // Falls back to tq0.b only when ii2.a returns null for this fragment.
    val current = ii2.a(this)
        ?: tq0.b(this, null, 1, null)
    getActivity()?.let { ComponentActivityExtKt.f(it) }
        ?.apply { current.o(this) }
    // A new scope is created under scopeId only when the lookup by that id yields null; otherwise
    // the existing one is returned.
    val result = sq0.a(this).g(scopeId)
        ?: on3.c(sq0.a(this), scopeId, jy5.b(scopeId), null, 4, null)
    result.o(current)
    // Each call adds another observer, even when an existing scope is reused.
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY && !result.f()) {
                result.c()
            }
        }
    })
    return result
}
