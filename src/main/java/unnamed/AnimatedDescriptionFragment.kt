package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** An onboarding slide with an animation, a title, a subtitle and a longer description. */
open class AnimatedDescriptionFragment : OnboardingSlideFragment<AnimatedDescriptionBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AnimatedDescriptionBinding =
        AnimatedDescriptionBinding.inflate(inflater, container, false)

    /** The setters take effect only before onViewCreated, which reads them; they keep them in the arguments. */
    fun setAnimationRes(animationRes: Int?) {
        slideArguments().putInt("animationRes", animationRes ?: 0)
    }

    fun setSubtitle(subtitle: String) {
        slideArguments().putString("subtitle", subtitle)
    }

    fun setDescription(description: CharSequence) {
        slideArguments().putCharSequence("description", description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getInt("animationRes")?.takeIf { it != 0 }?.let { binding.animationView.setAnimation(it) }
        binding.animationView.setOnClickListener { binding.animationView.playAnimation() }
        binding.titleView.text = titleText
        binding.subtitleView.text = arguments?.getString("subtitle")
        binding.descriptionView.text = arguments?.getCharSequence("description")
    }
}
