package unnamed

/** The launcher only routes, so its view model adds nothing to the base. */
class LaunchViewModel : BaseViewModel2()
