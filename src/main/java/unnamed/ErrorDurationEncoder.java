/*
 * Exposes one shared encoder instance and two field keys, errorCode with proto tag 1 and
 * durationMs with proto tag 2, both built once when the class is initialized.
 */
package unnamed;

public final class ErrorDurationEncoder implements ValueEncoder {
    public static final ErrorDurationEncoder INSTANCE = new ErrorDurationEncoder();
    public static final FieldKey ERROR_CODE_KEY;
    public static final FieldKey DURATION_MS_KEY;

    static {
        // Each key attaches a tag property to a named builder; changing a tag number changes the
        // key published for that field.
        FieldKey.Builder errorCodeBuilder = FieldKey.builder("errorCode");
        ProtoTagBuilder errorCodeTag = new ProtoTagBuilder();
        errorCodeTag.tag(1);
        ERROR_CODE_KEY = errorCodeBuilder.withProperty(errorCodeTag.build()).build();
        FieldKey.Builder durationBuilder = FieldKey.builder("durationMs");
        ProtoTagBuilder durationTag = new ProtoTagBuilder();
        durationTag.tag(2);
        DURATION_MS_KEY = durationBuilder.withProperty(durationTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead.
        DurationResult result = (DurationResult) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Always fails with a NullPointerException.
        throw null;
    }
}
