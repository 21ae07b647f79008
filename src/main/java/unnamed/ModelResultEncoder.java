/*
 * Singleton value encoder for a model result. It declares descriptors for `modelType`,
 * `isSuccessful` and `modelName` with protobuf tags 1, 2 and 3. They are built once during class
 * initialization and exposed as static constants; `encode` performs only its two casts before
 * failing.
 */
package unnamed;

public final class ModelResultEncoder implements ValueEncoder {
  public static final ModelResultEncoder INSTANCE = new ModelResultEncoder();

  public static final FieldDescriptor modelTypeDescriptor;

  public static final FieldDescriptor isSuccessfulDescriptor;

  public static final FieldDescriptor modelNameDescriptor;

  static {
    // Every field name is paired with its own tag. Keep the numbers unique and unchanged, since
    // they identify fields in the encoded output.
    FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
    ProtobufTagBuilder modelTypeTag = new ProtobufTagBuilder();
    modelTypeTag.setTag(1);
    modelTypeDescriptor = modelTypeBuilder.withProperty(modelTypeTag.build()).build();
    FieldDescriptor.Builder isSuccessfulBuilder = FieldDescriptor.builder("isSuccessful");
    ProtobufTagBuilder isSuccessfulTag = new ProtobufTagBuilder();
    isSuccessfulTag.setTag(2);
    isSuccessfulDescriptor = isSuccessfulBuilder.withProperty(isSuccessfulTag.build()).build();
    FieldDescriptor.Builder modelNameBuilder = FieldDescriptor.builder("modelName");
    ProtobufTagBuilder modelNameTag = new ProtobufTagBuilder();
    modelNameTag.setTag(3);
    modelNameDescriptor = modelNameBuilder.withProperty(modelNameTag.build()).build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // A value that is not a `ModelResult`, or a context that is not an `EncoderContext`, throws
    // `ClassCastException` here first.
    ModelResult modelResult = (ModelResult) value;
    EncoderContext encoderContext = (EncoderContext) context;
    // Encoding is not supported; every call fails.
    throw null;
  }
}
