/*
 * Describes a LanguageConfidence as an object with two fields, confidence carrying protobuf tag 1
 * and languageCode carrying tag 2, through one shared INSTANCE.
 */
package unnamed;

public final class LanguageConfidenceEncoder implements ObjectEncoder {
  public static final LanguageConfidenceEncoder INSTANCE = new LanguageConfidenceEncoder();

  public static final FieldDescriptor CONFIDENCE_DESCRIPTOR;

  public static final FieldDescriptor LANGUAGE_CODE_DESCRIPTOR;

  static {
    // Each descriptor is built once at class load from a field name plus a protobuf tag property;
    // the two tag numbers identify the fields and must stay distinct.
    FieldDescriptor.Builder confidenceBuilder = FieldDescriptor.builder("confidence");
    ProtobufTagBuilder confidenceTag = new ProtobufTagBuilder();
    confidenceTag.setTag(1);
    CONFIDENCE_DESCRIPTOR = confidenceBuilder.withProperty(confidenceTag.build()).build();

    FieldDescriptor.Builder languageCodeBuilder = FieldDescriptor.builder("languageCode");
    ProtobufTagBuilder languageCodeTag = new ProtobufTagBuilder();
    languageCodeTag.setTag(2);
    LANGUAGE_CODE_DESCRIPTOR = languageCodeBuilder.withProperty(languageCodeTag.build()).build();
  }

  @Override
  public final void encode(Object value, Object ctx) {
    LanguageConfidence languageConfidence = (LanguageConfidence) value;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
