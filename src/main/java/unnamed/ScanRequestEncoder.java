/*
 * Singleton value encoder for a scan request. It declares four field descriptors, `callingSource`,
 * `supportedFormats`, `durationMs` and `errorCode`, with protobuf tags 1 to 4 in declaration
 * order. All descriptors are built once in the static initializer; `encode` only casts its
 * arguments.
 */
package unnamed;

public final class ScanRequestEncoder implements ValueEncoder {
  public static final ScanRequestEncoder INSTANCE = new ScanRequestEncoder();

  public static final FieldDescriptor callingSourceDescriptor;

  public static final FieldDescriptor supportedFormatsDescriptor;

  public static final FieldDescriptor durationMsDescriptor;

  public static final FieldDescriptor errorCodeDescriptor;

  static {
    // Each descriptor pairs a name with a tag from `ProtobufTagBuilder`. Tag numbers must stay
    // unique here, because they identify the fields in encoded output.
    FieldDescriptor.Builder callingSourceBuilder = FieldDescriptor.builder("callingSource");
    ProtobufTagBuilder callingSourceTag = new ProtobufTagBuilder();
    callingSourceTag.setTag(1);
    callingSourceDescriptor = callingSourceBuilder.withProperty(callingSourceTag.build()).build();
    FieldDescriptor.Builder supportedFormatsBuilder = FieldDescriptor.builder("supportedFormats");
    ProtobufTagBuilder supportedFormatsTag = new ProtobufTagBuilder();
    supportedFormatsTag.setTag(2);
    supportedFormatsDescriptor = supportedFormatsBuilder.withProperty(supportedFormatsTag.build()).build();
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    ProtobufTagBuilder durationMsTag = new ProtobufTagBuilder();
    durationMsTag.setTag(3);
    durationMsDescriptor = durationMsBuilder.withProperty(durationMsTag.build()).build();
    FieldDescriptor.Builder errorCodeBuilder = FieldDescriptor.builder("errorCode");
    ProtobufTagBuilder errorCodeTag = new ProtobufTagBuilder();
    // Here `errorCode` takes tag 4, while `DetectorEventEncoder` gives its `errorCode` tag 3. Tags
    // are scoped per message, so the same name can carry different numbers.
    errorCodeTag.setTag(4);
    errorCodeDescriptor = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // Wrong argument types throw `ClassCastException` at these casts before the failure below.
    ScanRequest scanRequest = (ScanRequest) value;
    EncoderContext encoderContext = (EncoderContext) context;
    // Encoding is not supported; every call fails.
    throw null;
  }
}
