/*
 * Singleton value encoder for a detector event. The static initializer builds three field
 * descriptors once, tagging `detectorOptions`, `eventType` and `errorCode` with protobuf field
 * numbers 1, 2 and 3. `encode` only casts its two arguments before failing.
 */
package unnamed;

public final class DetectorEventEncoder implements ValueEncoder {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  public static final FieldDescriptor detectorOptionsDescriptor;

  public static final FieldDescriptor eventTypeDescriptor;

  public static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each descriptor pairs a field name with a tag made by `ProtobufTagBuilder`. Tag numbers must
    // stay unique within this message, because they identify fields in the encoded form.
    FieldDescriptor.Builder detectorOptionsBuilder = FieldDescriptor.builder("detectorOptions");
    ProtobufTagBuilder detectorOptionsTag = new ProtobufTagBuilder();
    detectorOptionsTag.setTag(1);
    detectorOptionsDescriptor = detectorOptionsBuilder.withProperty(detectorOptionsTag.build()).build();
    FieldDescriptor.Builder eventTypeBuilder = FieldDescriptor.builder("eventType");
    ProtobufTagBuilder eventTypeTag = new ProtobufTagBuilder();
    eventTypeTag.setTag(2);
    eventTypeDescriptor = eventTypeBuilder.withProperty(eventTypeTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    errorCodeTag.setTag(3);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // The casts run before the throw, so an argument of the wrong type surfaces as
    // `ClassCastException` instead.
    DetectorEvent detectorEvent = (DetectorEvent) value;
    EncoderContext encoderContext = (EncoderContext) context;
    // Encoding is not supported; every call fails.
    throw null;
  }
}
