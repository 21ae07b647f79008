/*
 * Flag provider that creates two item-scoped custom parameter flags once in a static initializer,
 * under the measurement package config. The client flag is created with true and the service flag
 * with false. The getters unbox their current values, and isEnabled always returns true.
 */
package unnamed;

public final class MeasurementFlags implements FlagProvider {

    public static final Flag ITEM_SCOPED_PARAMS_CLIENT;
    public static final Flag ITEM_SCOPED_PARAMS_SERVICE;

    static {
        FlagFactory mFlagFactory = new FlagFactory(FlagConfig.forPackage("com.google.android.gms.measurement")).configure().build();

        ITEM_SCOPED_PARAMS_CLIENT = mFlagFactory.createFlag("measurement.item_scoped_custom_parameters.client", true);
        ITEM_SCOPED_PARAMS_SERVICE = mFlagFactory.createFlag("measurement.item_scoped_custom_parameters.service", false);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isClientScopedParams() {
        return ((Boolean) ITEM_SCOPED_PARAMS_CLIENT.getValue()).booleanValue();
    }

    @Override
    public final boolean isServiceScopedParams() {
        return ((Boolean) ITEM_SCOPED_PARAMS_SERVICE.getValue()).booleanValue();
    }
}
