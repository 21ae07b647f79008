/*
 * Wraps a non-null KSerializer so it can read and write optional values: a present value is
 * written after a not-null mark, and an absent one as an explicit null. Equality and hashing
 * depend only on the wrapped serializer, so two wrappers of equal serializers compare equal.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class NullableSerializer<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = NullableSerialDescriptor(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? =
        if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check rather than an instanceof check, so a subclass never equals this
        // wrapper.
        if (other?.javaClass != NullableSerializer::class.java) return false

        other as NullableSerializer<*>

        if (serializer != other.serializer) return false

        return true
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
