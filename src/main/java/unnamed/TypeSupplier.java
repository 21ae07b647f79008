/*
 * One-argument function that checks its ModuleContext argument is non-null and then always returns
 * the TypeInfo given at construction.
 */
package unnamed;

public final class TypeSupplier extends ArityLambda<TypeInfo> implements SingleArgFunction<ModuleContext, TypeInfo> {
    public final TypeInfo type;

    public TypeSupplier(TypeInfo type) {
        super(1);
        this.type = type;
    }

    @Override
    public final TypeInfo invoke(ModuleContext it) {
        NullGuards.checkParameterNotNull(it, "it");
        return this.type;
    }
}
