package unnamed

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * One slide of an OnboardingActivity: its title and the text of the activity's Continue button.
 * What a slide is given is kept in its arguments, so a slide that the system recreates shows it again.
 */
abstract class OnboardingSlideFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    val titleText: String
        get() = arguments?.getString("title").orEmpty()

    fun setTitle(title: String) {
        slideArguments().putString("title", title)
    }

    fun getButtonText(): String = arguments?.getString("buttonText").orEmpty()

    fun setButtonText(buttonText: String) {
        slideArguments().putString("buttonText", buttonText)
    }

    /** The arguments, made when the first value is set. */
    protected fun slideArguments(): Bundle = arguments ?: Bundle().also { arguments = it }
}
