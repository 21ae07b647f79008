package unnamed

/**
 * Writes a value of T as encoder calls whose shape descriptor describes.
 */
public interface Serializer<T> {
    /**
     * Describes the structure of the serialized form.
     */
    public val descriptor: ViewNode

    /**
     * Serializes the [value] into the given [encoder].
     */
    public fun serialize(encoder: ValueEncoder, value: T)
}
