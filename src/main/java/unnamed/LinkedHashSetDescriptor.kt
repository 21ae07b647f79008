/*
 * Describes a LinkedHashSet as a list-like collection under the kotlin.collections.LinkedHashSet
 * serial name.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashSetDescriptor(elementDesc: SerialDescriptor) :
    ListLikeDescriptor(elementDesc) {

    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
