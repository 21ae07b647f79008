/*
 * Serializes float arrays by encoding each element as a float element at its own index, and
 * decodes them by appending each decoded float to a growable builder.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

public object FloatArraySerializer :
        ArraySerializerBase<Float, FloatArray, FloatArrayBuilder>(
                Float.serializer()
        ), KSerializer<FloatArray> {
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: FloatArrayBuilder,
        checkIndex: Boolean
    ) {
        // checkIndex is not used here, so each float is appended in the order it is decoded.
        builder.append(decoder.decodeFloatElement(descriptor, index))
    }

    override fun FloatArray.collectionSize(): Int = size
    override fun emptyArray() = FloatArray(0)
    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder(this)
    /**
     * Only the first size elements are written, from index zero upward.
     */
    override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }
}
