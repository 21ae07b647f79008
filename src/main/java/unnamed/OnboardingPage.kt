/*
 * Holds one onboarding slide's content. imageRes 0 means no image, and the texts default to empty.
 */
package unnamed

import androidx.annotation.DrawableRes

/** The content of one picture slide of an onboarding (OnboardingActivity.setPages). */
class OnboardingPage {
    @DrawableRes
    var imageRes: Int = 0
    var title: String = ""
    var description: String = ""
    var buttonText: String = ""
}
