/*
 * Shared supplier holding one memoized FlagValues created from a single FlagValuesImpl. Its static
 * helpers read that value through INSTANCE.
 */
package unnamed;

public final class SingletonProvider implements Supplier {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Supplier provider;

    public SingletonProvider() {
        this.provider = SupplierUtils.memoize(SupplierUtils.ofInstance(new FlagValuesImpl()));
    }

    public static boolean checkAndClear() {
        // Calls load on the shared values and always returns true.
        INSTANCE.get().load();
        return true;
    }

    public static boolean canClear() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagValues get() {
        return (FlagValues) this.provider.get();
    }
}
