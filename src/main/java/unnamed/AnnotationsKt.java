/*
 * Builds lazy annotations for an owner within a resolver context, rejecting a null context or
 * owner first.
 */
package unnamed;

public final class AnnotationsKt {
    public static final Annotations createAnnotations(ResolverContext context, AnnotationsOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyAnnotations(context, annotationsOwner, false, 4, null);
    }
}
