/*
 * A list constant with a fixed element type: both constructor arguments go through
 * NullGuards.checkParameterNotNull before reaching ListConstant, and the type is also passed on
 * wrapped in a TypeSupplier.
 */
package unnamed;

import java.util.List;

public final class TypedList extends ListConstant {
    public final TypeInfo type;

    public TypedList(List<? extends BaseConstant<?>> value, TypeInfo type) {
        super(requireParameter(value, "value"), new TypeSupplier(requireParameter(type, "type")));
        this.type = type;
    }

    private static <T> T requireParameter(T parameter, String name) {
        NullGuards.checkParameterNotNull(parameter, name);
        return parameter;
    }

    public final TypeInfo getType() {
        return this.type;
    }
}
