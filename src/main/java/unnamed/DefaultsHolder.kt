/*
 * Holds a composition local that supplies TagBorder.Default unless a provider overrides it.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object DefaultsHolder {

    val defaultState: ProvidableCompositionLocal<TagBorder> = compositionLocalOf { TagBorder.Default }

}
