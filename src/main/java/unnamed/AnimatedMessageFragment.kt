package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AnimatedMessageFragment : OnboardingSlideFragment<ChargingOnboardingBinding>() {

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ChargingOnboardingBinding =
    ChargingOnboardingBinding.inflate(inflater, container, false)

  /**
   * Both setters take effect only if called before onViewCreated, because the values are read only
   * there. They are kept in the arguments, as the title is.
   */
  fun setAnimationRes(animationRes: Int?) {
    slideArguments().putInt("animationRes", animationRes ?: 0)
  }

  fun setCaption(caption: String) {
    slideArguments().putString("caption", caption)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = binding
    // When null, the layout's own animation stays in place.
    arguments?.getInt("animationRes")?.takeIf { it != 0 }?.let { binding.animationView.setAnimation(it) }
    // Each tap replays the animation from the start.
    binding.animationView.setOnClickListener { binding.animationView.playAnimation() }
    binding.titleView.text = titleText
    binding.subTitleView.text = arguments?.getString("caption")
  }
}
