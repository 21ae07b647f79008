/*
 * Gives every onboarding slide a title and a Continue button text, which are set before display
 * and read back by the hosting activity.
 */
package unnamed

import androidx.viewbinding.ViewBinding

/** One slide of an OnboardingActivity: its title and the text of the activity's Continue button. */
abstract class OnboardingSlideFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var titleText: String = ""
        private set

    private var buttonText: String = ""

    fun setTitle(title: String) {
        titleText = title
    }

    fun getButtonText(): String = buttonText

    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
    }
}
