/*
 * Holds the application-level Context obtained from a given Context; a null input or a null
 * application context is rejected before it is stored.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AppContextHolder {
    public final Context appContext;

    @VisibleForTesting
    public AppContextHolder(Context context) {
        Preconditions3.checkNotNull(context);
        Context c = ((Context) context).getApplicationContext();
        Preconditions3.checkNotNull(c);
        appContext = c;
    }
}
