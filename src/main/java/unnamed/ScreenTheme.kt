/*
 * Each constant fixes eight colour resource ids in constructor order, and only the status bar and
 * background ids may be null.
 */
package unnamed

import androidx.annotation.ColorRes
import marlon.mobilefor_4411.R

/** The colours (resource ids) of a what's-new screen; status bar and background are optional. */
enum class ScreenTheme(
    @ColorRes val statusBarColor: Int?,
    @ColorRes val backgroundColor: Int?,
    @ColorRes val closeIconColor: Int,
    @ColorRes val titleColor: Int,
    @ColorRes val subtitleColor: Int,
    @ColorRes val descriptionColor: Int,
    @ColorRes val buttonBackgroundColor: Int,
    @ColorRes val buttonTextColor: Int
) {
    /**
     * Status bar and background both use text_pro, and every other colour is white except the
     * button text, which takes text_pro like the background.
     */
    TRUPARK_ANPR_THEME(
        R.color.text_pro,
        R.color.text_pro,
        R.color.white,
        R.color.white,
        R.color.white,
        R.color.white,
        R.color.white,
        R.color.text_pro
    )
}
