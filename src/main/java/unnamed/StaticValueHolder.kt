/*
 * Holds one fixed value and returns it from convert, ignoring the given map.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
@ConsistentCopyVisibility
data class StaticValueHolder<out T> internal constructor(val value: T) : MapConverter<T> {
    override fun convert(data: Map<Short, Any>): T = value
}
