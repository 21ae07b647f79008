package unnamed;

/**
 * Static methods to facilitate the implementation of preconditions in methods.
 */
public final class Preconditions2 {

    /**
     * Asserts that the parameter has been set.
     *
     * @param value the nullable parameter which is checked.
     * @param clazz the clazz which values should have been set.
     *
     * @throws IllegalStateException if {@code value} is null.
     */
    public static <T> void checkSet(final T value, final Class<T> clazz) {
        if (value == null) {
            // The message uses the canonical name, so a String check gives "java.lang.String must
            // be set". Anonymous and local classes have no canonical name and give "null must be
            // set".
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Checks that the reference is not {@code null}.
     *
     * @param reference a non-null reference to check.
     * @param errorMessage the message to use in case {@code reference} is {@code null}.
     *
     * @throws NullPointerException if {@code reference} is {@code null}.
     */
    public static <T> T requireNonNullWithMessage(final T reference, final String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }

        // The argument is returned unchanged so the check can sit inside an assignment.
        return reference;
    }

    /**
     * Checks that the argument is not {@code null}.
     *
     * @param t the argument which should not be {@code null}.
     *
     * @return the object instance.
     */
    public static <T> T requireNonNull(final T t) {
        // Throws NullPointerException when t is null.
        t.getClass();
        // The exception comes from getClass() and carries no message. Use
        // requireNonNullWithMessage when the message matters.
        return t;
    }
}
