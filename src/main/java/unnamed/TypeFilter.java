/*
 * Singleton whose isSupported converts a type with TypeConversions.toMarker and passes it to
 * TypeChecker.INSTANCE under a context created with false and true.
 */
package unnamed;

public final class TypeFilter {
    public static final TypeFilter INSTANCE = new TypeFilter();

    public final boolean isSupported(TypeNode type) {
        Intrinsics.g(type, "type");
        return TypeChecker.INSTANCE.check(CheckerContextFactory.DEFAULT.create(false, true), TypeConversions.toMarker(type), ((TypeCheckPolicies.Supertypes.Default) null).value);
    }
}
