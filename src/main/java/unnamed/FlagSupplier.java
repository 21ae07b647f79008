package unnamed;

public final class FlagSupplier implements ValueSource {

    public static final FlagSupplier INSTANCE = new FlagSupplier();

    public final ValueSource supplier;

    public FlagSupplier() {
        supplier = ValueSources.cached(ValueSources.of(new SupplierImpl()));
    }

    // The value is read only for its side effect; the result is always true.
    public static boolean ensureClientEnabled() {
        INSTANCE.get().isSupported();
        return true;
    }

    public static boolean isServiceEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public FlagValues get() {
        return (FlagValues) supplier.get();
    }
}
