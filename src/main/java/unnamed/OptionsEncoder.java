/*
 * Exposes one shared encoder instance and two field keys, options with proto tag 1 and errorCode
 * with proto tag 2, created once in the static initializer.
 */
package unnamed;

public final class OptionsEncoder implements ValueEncoder {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();
    public static final FieldKey OPTIONS_KEY;
    public static final FieldKey ERROR_CODE_KEY;

    static {
        // Each tag is built separately and attached to its named key; the key a field is written
        // under follows its tag number.
        FieldKey.Builder optionsBuilder = FieldKey.builder("options");
        ProtoTagBuilder optionsTag = new ProtoTagBuilder();
        optionsTag.tag(1);
        OPTIONS_KEY = optionsBuilder.withProperty(optionsTag.build()).build();
        FieldKey.Builder errorCodeBuilder = FieldKey.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag(2);
        ERROR_CODE_KEY = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts precede the throw, so passing a non-OptionsResult or non-EncoderContext fails
        // with ClassCastException first.
        OptionsResult result = (OptionsResult) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
