package unnamed

import kotlinx.serialization.KSerializer

/**
 * Creates a serializer for a generic type from the serializers of its type arguments.
 */
public abstract class GenericSerializerFactory {
    public constructor()

    /**
     * The result is KSerializer<*>, so callers must cast it to the concrete type.
     */
    public abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>
}
