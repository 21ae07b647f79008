/*
 * Holds one DataStore, TokenProvider and ServiceClient and builds modules that reuse them. Each
 * create method combines the stored DataStore with the caller's arguments, and ApplicationModule
 * also receives the stored client. createStoreAccessor wraps the same store, and the accessor it
 * returns can then be passed to createCoreModule or createAccessorModule.
 */
package unnamed;

import android.app.Application;

public class ComponentFactory
{
    public final DataStore store;
    public final TokenProvider repository;
    public final ServiceClient client;
    
    public ComponentFactory(final DataStore store, final TokenProvider repository, final ServiceClient client) {
        this.store = store;
        this.repository = repository;
        this.client = client;
    }
    
    public ApplicationModule createApplicationModule(final ValueProvider<FeatureConfig> valueProvider, final Application application, final OptionsProvider optionsProvider) {
        return new ApplicationModule(valueProvider, this.store, application, this.client, optionsProvider);
    }
    
    /**
     * Each call builds a new CoreModule; nothing is cached between calls.
     */
    public CoreModule createCoreModule(final StoreAccessor storeAccessor, final ModuleConfig moduleConfig) {
        return new CoreModule(this.store, storeAccessor, moduleConfig);
    }
    
    public DataStore getStore() {
        return this.store;
    }
    
    public TokenProvider getRepository() {
        return this.repository;
    }
    
    public StoreAccessor createStoreAccessor() {
        return new StoreAccessor(this.store);
    }
    
    public AccessorModule createAccessorModule(final StoreAccessor storeAccessor) {
        return new AccessorModule(storeAccessor);
    }
}
