/*
 * Shared instance whose getValue reads NumericFlagSetting.get(), narrows it to int and returns it
 * boxed.
 */
package unnamed;

import java.util.List;

public final class ValueProvider2 implements FlagValueSupplier {
    public static final ValueProvider2 INSTANCE = new ValueProvider2();

    @Override
    public final Object getValue() {
        List flags = FlagRegistry.flags;
        return (int) NumericFlagSetting.get();
    }
}
