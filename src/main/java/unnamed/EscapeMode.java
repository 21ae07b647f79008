/*
 * Named text escaping modes: PLAIN returns its input unchanged, while HTML replaces angle brackets
 * with their entities.
 */
package unnamed;

public enum EscapeMode {
    PLAIN {
        @Override
        public String escape(String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            return string;
        }
    },
    HTML {
        @Override
        public String escape(String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            // Only less-than and greater-than signs are replaced; other characters pass through
            // unchanged.
            return StringsKt.replaceDefault(StringsKt.replaceDefault(string, "<", "&lt;", false, 4, null), ">", "&gt;", false, 4, null);
        }
    };

    /**
     * Returns a new array on every call.
     */
    public static final EscapeMode[] allModes() {
        return new EscapeMode[]{PLAIN, HTML};
    }

    public abstract String escape(String string);
}
