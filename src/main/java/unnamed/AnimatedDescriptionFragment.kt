/*
 * Fills an onboarding slide from values stored on the fragment before its view exists: an optional
 * animation resource, a subtitle and a description. The binding comes from inflateBinding, and
 * onViewCreated copies the stored values and the inherited titleText into it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** An onboarding slide with an animation, a title, a subtitle and a longer description. */
open class AnimatedDescriptionFragment : OnboardingSlideFragment<AnimatedDescriptionBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AnimatedDescriptionBinding =
        AnimatedDescriptionBinding.inflate(inflater, container, false)

    private var animationRes: Int? = null
    private var subtitle = ""
    private var description: CharSequence = ""

    /** The setters take effect only before onViewCreated, which reads them. */
    fun setAnimationRes(animationRes: Int?) {
        this.animationRes = animationRes
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setDescription(description: CharSequence) {
        this.description = description
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When animationRes is null, the animation view is left as it was inflated.
        animationRes?.let { binding.animationView.setAnimation(it) }
        // Each tap on the animation plays it again.
        binding.animationView.setOnClickListener { binding.animationView.playAnimation() }
        binding.titleView.text = titleText
        binding.subtitleView.text = subtitle
        binding.descriptionView.text = description
    }
}
