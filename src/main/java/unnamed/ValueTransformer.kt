package unnamed

/**
 * Creates a [TransformResult] for values of type [T] with the given converter.
 */
public interface ValueTransformer<T> {
    /**
     * The converter fixes both the input type T and the result's value type.
     */
    public fun <V : ConvertedValue> transform(typeConverter: TypeConverter<T, V>): TransformResult<V>
}
