package unnamed

/** The tariff detail screen's view model: the screen shows what its intent brings, nothing to load. */
class TariffDetailViewModel : BaseViewModel2()
