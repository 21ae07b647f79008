package unnamed

/** The view model of an OnboardingActivity: the slides hold their own content, so only the base state. */
class OnboardingViewModel : BaseViewModel2()
