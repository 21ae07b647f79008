/*
 * Shows one picture slide of the onboarding. newInstance copies an OnboardingPage's image,
 * description, title and button text into the arguments, and onViewCreated reads them back into
 * the binding. A slide the system recreates therefore builds the same view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A picture slide: image, title and description of an OnboardingPage, kept in the arguments. */
class OnboardingPageFragment : OnboardingSlideFragment<OnboardingPageBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): OnboardingPageBinding =
        OnboardingPageBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageRes = requireArguments().getInt("imageRes")
        // An image resource of 0, which getInt also returns when the key is absent, leaves the
        // layout's own image in place.
        if (imageRes != 0) binding.imageView.setImageResource(imageRes)
        binding.titleView.text = titleText
        binding.descriptionView.text = requireArguments().getString("description")
    }

    companion object {
        @JvmStatic
        fun newInstance(page: OnboardingPage) = OnboardingPageFragment().apply {
            slideArguments().putInt("imageRes", page.imageRes)
            slideArguments().putString("description", page.description)
            setTitle(page.title)
            setButtonText(page.buttonText)
        }
    }
}
