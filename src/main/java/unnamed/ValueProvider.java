/*
 * Shared instance whose getValue reads NumericFlagValue.get(), narrows it to int and returns it
 * boxed.
 */
package unnamed;

import java.util.List;

public final class ValueProvider implements FlagValueSupplier {
    public static final ValueProvider INSTANCE = new ValueProvider();

    @Override
    public final Object getValue() {
        List flags = FlagRegistry.flags;
        return (int) NumericFlagValue.get();
    }
}
