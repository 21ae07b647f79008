/*
 * Injection factory for ScreenViewModel: it holds five providers, and each get() call resolves
 * four of them and builds a new view model through newInstance. The name provider is passed on
 * unresolved, so the view model receives the provider itself.
 */
package unnamed;

public final class ViewModelFactory implements InjectFactory<ScreenViewModel> {
    public final InstanceProvider<Garage> contextProvider;
    public final InstanceProvider<Garage> dispatcherProvider;
    public final InstanceProvider<String> nameProvider;
    public final InstanceProvider<DataRepository> repositoryProvider;
    public final InstanceProvider<SettingsStore> settingsProvider;

    /**
     * Takes repository and settings before name, unlike the field order; context and dispatcher
     * share the type Garage, so swapped arguments still compile.
     */
    public ViewModelFactory(InstanceProvider<Garage> contextProvider, InstanceProvider<Garage> dispatcherProvider,
                            InstanceProvider<DataRepository> repositoryProvider,
                            InstanceProvider<SettingsStore> settingsProvider,
                            InstanceProvider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.nameProvider = nameProvider;
    }

    public static ViewModelFactory create(InstanceProvider<Garage> contextProvider,
                                          InstanceProvider<Garage> dispatcherProvider,
                                          InstanceProvider<DataRepository> repositoryProvider,
                                          InstanceProvider<SettingsStore> settingsProvider,
                                          InstanceProvider<String> nameProvider) {
        return new ViewModelFactory(contextProvider, dispatcherProvider, repositoryProvider, settingsProvider,
                nameProvider);
    }

    /**
     * Repository and settings arrive as Object and are cast, so a provider yielding another type
     * fails here with ClassCastException.
     */
    public static ScreenViewModel newInstance(Garage context, Garage dispatcher, Object repository, Object settings,
                                              InstanceProvider<String> nameProvider) {
        return new ScreenViewModel(context, dispatcher, (DataRepository) repository, (SettingsStore) settings,
                nameProvider);
    }

    @Override
    public ScreenViewModel get() {
        // Each call asks the providers again, so whether instances are shared depends on those
        // providers.
        return newInstance(this.contextProvider.get(), this.dispatcherProvider.get(),
                this.repositoryProvider.get(), this.settingsProvider.get(), this.nameProvider);
    }
}
