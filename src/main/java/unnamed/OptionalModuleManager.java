/*
 * Gathers what loading an optional module needs: the app's package name and signature, a provider,
 * options and a module version. The constructor starts two background tasks straight away, one
 * looking the module name up in ModuleRegistry and one calling the provider, so construction waits
 * for neither.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.Map;

public final class OptionalModuleManager {
    public static final ImmutableMap MODULE_NAMES = ImmutableMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    public final String moduleName;
    public final Task moduleTask;
    public final String packageName;
    public final Task providerTask;
    public final String signature;
    public final ModuleProvider moduleProvider;
    public final ModuleOptions moduleOptions;
    public final int moduleVersion;
    public final Map moduleCache = new HashMap();
    public final Map loadedModules = new HashMap();

    public OptionalModuleManager(Context context, ModuleProvider moduleProvider, ModuleOptions moduleOptions, String str) {
        this.packageName = context.getPackageName();
        this.signature = SignatureUtils.getSignature(context);
        this.moduleProvider = moduleProvider;
        this.moduleOptions = moduleOptions;
        ModuleInitializer.ensureInitialized();
        // Assigned before the lookup task is submitted, because that task reads this field when it
        // runs.
        this.moduleName = str;
        this.moduleTask = OptionalModuleUtils.getBarcodeIntegration().submit(() -> ModuleRegistry.getInstance().lookup(this.moduleName));
        this.providerTask = OptionalModuleUtils.getBarcodeIntegration().submit(moduleProvider::get);
        // Only names listed in MODULE_NAMES get a version lookup; any other name gets -1.
        this.moduleVersion = MODULE_NAMES.containsKey(str) ? DynamiteModule.c(context, (String) MODULE_NAMES.get(str)) : -1;
    }
}
