/*
 * Follows a type through chains of inline class wrappers down to the type they wrap, carrying the
 * outer type's nullability along. One visited set of type constructors is shared across the
 * recursion, and a repeated constructor returns null, so a self-referential chain cannot loop
 * forever. A null from any level ends the whole lookup with null.
 */
package unnamed;

import java.util.HashSet;

public final class InlineClassUtilsKt {
    public static final SimpleTypeMarker findUnderlyingType(TypeSystemContext $this$findUnderlyingType, SimpleTypeMarker inlineClassType) {
        // Each top-level call starts with an empty visited set, so earlier lookups don't affect
        // this one.
        return resolveUnderlyingType($this$findUnderlyingType, inlineClassType, new HashSet());
    }

    // Resolves the underlying type recursively; returns null once a type constructor is visited twice.
    public static final SimpleTypeMarker resolveUnderlyingType(TypeSystemContext context, SimpleTypeMarker type, HashSet<TypeConstructorMarker> visited) {
        TypeConstructorMarker constructor = context.typeConstructor(type);
        if (!visited.add(constructor)) {
            return null;
        }
        ClassDescriptorMarker descriptor = context.getClassDescriptor(constructor);
        SimpleTypeMarker resolved;
        if (descriptor != null) {
            SimpleTypeMarker representative = context.getRepresentativeType(descriptor);
            resolved = resolveUnderlyingType(context, representative, visited);
            if (resolved == null) {
                return null;
            }
            boolean representativeInlineOrNullable = context.isInlineClass(context.typeConstructor(representative))
                    || (representative instanceof InlineClassMarker && context.isNullable((InlineClassMarker) representative));
            // When the resolved type is a nullable inline class and the original type is nullable,
            // the representative is made nullable and returned in place of the resolved type.
            if (resolved instanceof InlineClassMarker && context.isNullable((InlineClassMarker) resolved)
                    && context.isNullableType(type) && representativeInlineOrNullable) {
                return context.makeNullable(representative);
            }
            if (!context.isNullableType(resolved) && context.isMarkedNullable(type)) {
                return context.makeNullable(resolved);
            }
        } else {
            if (!context.isInlineClass(constructor)) {
                // Base case: a type that isn't an inline class is its own underlying type.
                return type;
            }
            SimpleTypeMarker underlying = context.getUnderlyingType(type);
            if (underlying == null) {
                return null;
            }
            resolved = resolveUnderlyingType(context, underlying, visited);
            if (resolved == null) {
                return null;
            }
            if (context.isNullableType(type)) {
                if (context.isNullableType(resolved)
                        || (resolved instanceof InlineClassMarker && context.isNullable((InlineClassMarker) resolved))) {
                    // The resolved type already admits null, so the original nullable type is
                    // returned unchanged rather than marking the resolved type nullable.
                    return type;
                }
                return context.makeNullable(resolved);
            }
        }
        return resolved;
    }
}
