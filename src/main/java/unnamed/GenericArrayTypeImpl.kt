/*
 * Represents an array type whose elements are a given generic Type, and implements
 * GenericArrayType by value.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(elementType: Type) : GenericArrayType, Type {
    @JvmField
    val componentType: Type = elementType

    /**
     * Equality and hashCode use only the component type, so this matches any GenericArrayType with
     * an equal component.
     */
    override fun equals(other: Any?): Boolean {
        return other is GenericArrayType && getGenericComponentType() == other.genericComponentType
    }

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun getTypeName(): String {
        return TypeNames.typeToString(componentType) + "[]"
    }

    override fun hashCode(): Int {
        return getGenericComponentType().hashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }
}
