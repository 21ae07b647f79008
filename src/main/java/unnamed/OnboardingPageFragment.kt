/*
 * Shows one onboarding slide's image, title and description. newInstance stores the page and
 * copies its title and button text into the base slide. onViewCreated then fills the views from
 * the page and the base slide's title.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A picture slide: image, title and description of an OnboardingPage. */
class OnboardingPageFragment : OnboardingSlideFragment<OnboardingPageBinding>() {

    private var page = OnboardingPage()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): OnboardingPageBinding =
        OnboardingPageBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A resource of 0 leaves the layout's own image in place.
        if (page.imageRes != 0) binding.imageView.setImageResource(page.imageRes)
        // The title is read from the base slide's titleText, which newInstance set from
        // page.title.
        binding.titleView.text = titleText
        binding.descriptionView.text = page.description
    }

    companion object {
        @JvmStatic
        fun newInstance(page: OnboardingPage) = OnboardingPageFragment().apply {
            this.page = page
            setTitle(page.title)
            setButtonText(page.buttonText)
        }
    }
}
