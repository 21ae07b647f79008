package com.landeto.mf4411.features.new_map

import unnamed.Ta1
import unnamed.xb0

class FunctionObserver(private val function: (t: Any?) -> Unit) : Ta1, xb0 {
    override fun a(type: Any?) = function(type)

    override fun c(): Function<*> = function

    /**
     * Equal only to objects implementing both Ta1 and xb0 that wrap an equal function; hashCode
     * matches.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Ta1 && other is xb0) {
            this.c() == other.c()
        } else {
            false
        }

    override fun hashCode(): Int = c().hashCode()
}
