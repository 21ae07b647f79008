package unnamed;

import java.util.List;

public final class TypedList extends ListConstant {
    public final TypeInfo type;

    /**
     * The type is wrapped in a supplier that returns the same type for any module context.
     */
    public TypedList(List<? extends BaseConstant<?>> value, TypeInfo type) {
        NullGuards.checkParameterNotNull(value, "value");
        NullGuards.checkParameterNotNull(type, "type");
        super(value, new TypeSupplier(type));
        this.type = type;
    }

    public final TypeInfo getType() {
        return this.type;
    }
}
