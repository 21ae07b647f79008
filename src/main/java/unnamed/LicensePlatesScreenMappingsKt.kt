/*
 * Maps the PRO or EASY screen context to a theme color, palette, animation duration and color
 * resource pair; each when lacks an else, so any new context needs a branch in all four mappings.
 */
package unnamed

import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import marlon.mobilefor_4411.R

internal fun LicensePlatesScreenContext.toStyle(): ThemeColor = when (this) {
    LicensePlatesScreenContext.PRO -> ThemeColor.Purple
    LicensePlatesScreenContext.EASY -> ThemeColor.Blue
}

internal fun LicensePlatesScreenContext.toPalette(): Palette = when (this) {
    LicensePlatesScreenContext.PRO -> Palettes.pro()
    LicensePlatesScreenContext.EASY -> Palettes.easy()
}

internal fun LicensePlatesScreenContext.toAnimationDuration(): Long = when (this) {
    LicensePlatesScreenContext.PRO -> AnimationDurations.Pro.duration()
    LicensePlatesScreenContext.EASY -> AnimationDurations.Easy.duration()
}

/**
 * The first color differs by context; the second is white for both.
 */
internal fun LicensePlatesScreenContext.toColorPair(): Pair<Int, Int> = when (this) {
    LicensePlatesScreenContext.PRO -> R.color.text_pro to R.color.white
    LicensePlatesScreenContext.EASY -> R.color.colorPrimary to R.color.white
}
