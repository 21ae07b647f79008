/*
 * Holds three preset PaddingValues made of fractional floats, and a static composition local that
 * falls back to the default paddings provider when no value is supplied.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object PaddingTokens {

    val largePadding: PaddingValues = PaddingValues(0.16f, 0.24f, 0.08f, 0.24f)
    val mediumPadding: PaddingValues = PaddingValues(0.08f, 0.12f, 0.04f, 0.12f)
    val smallPadding: PaddingValues = PaddingValues(0.08f, 0.12f, 0.04f, 0.1f)

    val paddingsProvider: ProvidableCompositionLocal<PaddingsProvider> =
        staticCompositionLocalOf(PaddingsProviderInitializer)

    private object PaddingsProviderInitializer : (() -> PaddingsProvider) {
        override fun invoke(): PaddingsProvider = PaddingsProviderDefaults.DefaultPaddingsProvider
    }

}
