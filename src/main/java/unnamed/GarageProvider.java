/*
 * Single shared provider that returns garages from GarageModule. It does not cache them, so each
 * get call asks the module again, and a null result throws with a fixed message.
 */
package unnamed;

public final class GarageProvider implements Provider<Garage> {

    /**
     * The nested holder's static field is created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final GarageProvider INSTANCE = new GarageProvider();

        public static GarageProvider getInstance() {
            return INSTANCE;
        }
    }

    public static GarageProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Garage provideGarage() {
        return DaggerPreconditions.requireNonNullWithMessage(GarageModule.provideGarage(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Garage get() {
        return provideGarage();
    }
}
