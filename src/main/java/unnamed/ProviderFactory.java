/*
 * Creates a ProvidedComponent from a context and a listener it is given.
 */
package unnamed;

import android.content.Context;

public interface ProviderFactory {

    ProvidedComponent create(Context context, ProvidedComponent.Listener windowDecorActionBar);
}
