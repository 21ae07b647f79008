/*
 * Describes a kotlinx.serialization primitive type by its serial name and kind. It reports zero
 * elements, and every per-element lookup throws IllegalStateException through one shared helper.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor of a primitive kind; it has no elements.
 */
class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int
        get() = 0

    override fun getElementAnnotations(index: Int): List<Annotation> {
        throwNoElements()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        throwNoElements()
    }

    override fun getElementIndex(name: String): Int {
        throwNoElements()
    }

    override fun getElementName(index: Int): String {
        throwNoElements()
    }

    override fun isElementOptional(index: Int): Boolean {
        throwNoElements()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false

        // Two descriptors match when both serial name and kind are equal, so separately created
        // instances for the same primitive compare equal.
        return serialName == other.serialName && kind == other.kind
    }

    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }

    /**
     * Declared as returning Nothing, so the lookup methods that call it need no return value of
     * their own.
     */
    private fun throwNoElements(): Nothing {
        error("Primitive descriptor does not have elements")
    }
}
