package unnamed

import android.content.Context

/**
 * Holds the Android [Context].
 */
@Marker
class ContextHolder(
    val context: Context
) : ContextComponent.Provider
