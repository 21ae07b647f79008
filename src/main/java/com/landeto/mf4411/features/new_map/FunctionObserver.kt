/*
 * Passes each observed value to a wrapped function and takes its equality and hash code from that
 * function.
 */
package com.landeto.mf4411.features.new_map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer.
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any observer exposing the same function delegate counts as equal, so two wrappers around one
     * lambda match each other.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    /**
     * Hashing the same delegate that equals compares keeps equal observers in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
