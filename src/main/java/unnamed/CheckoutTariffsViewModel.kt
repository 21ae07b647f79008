/*
 * Drives a tariffs screen by combining feature flags, loaded tariffs and tooltip progress into two
 * UI state flows. Calling initialise records the beta request, then loads tariffs when the TARIFFS
 * flag is on and both codes are present. Loaded rate groups are mapped into translated UI models.
 * tariffsFlags recomputes the enabled and beta flags and writes them into both state flows as a
 * side effect, so those fields only change while it is collected. onEvent handles navigation,
 * closing, mail with the stored codes, and tooltip progress.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CheckoutTariffsViewModel(
    private val getTariffsForLocationInteractor: GetTariffsForLocationInteractor,
    private val languageProvider: LanguageProvider,
    private val navigationProvider: NavigationProvider,
    private val mailComposer: MailComposer,
    private val mailSender: MailSender,
    private val preferencesProvider: PreferencesProvider,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Set only by initialise once both codes are non-null; SendMail falls back to empty codes
     * while it is null.
     */
    private var parameters: TariffsParameters? = null

    /**
     * Beta request from the last initialise call; it is the sole source that tariffsFlags maps.
     */
    private val isBetaFlag = MutableStateFlow(false)
    /**
     * True when TARIFFS is on and beta was requested, or when TARIFFS and TARIFFS_BETA_TEST are
     * both on. Example: beta requested, TARIFFS on, beta-test off gives the pair (true, false), so
     * tariffs show and isBetaTariffs is false. The upstream runs only while subscribed, with a 5 s
     * grace period.
     */
    val tariffsFlags: StateFlow<Boolean> = isBetaFlag
        .map {
            (it && FeatureFlag.TARIFFS.isEnabled()) to
                (FeatureFlag.TARIFFS_BETA_TEST.isEnabled() && FeatureFlag.TARIFFS.isEnabled())
        }.map { (isTariffsFlagOn, isBetaTariffs) ->
            val showTariffs = isTariffsFlagOn || isBetaTariffs
            // isBetaTariffs is true only when the beta-test flag alone enabled tariffs.
            tariffsMutableState.update {
                it.copy(
                    isTariffsEnabled = showTariffs,
                    isBetaTariffs = !isTariffsFlagOn && isBetaTariffs,
                )
            }
            // Onboarding also needs its own flag on top of tariffs being shown.
            tooltipMutableState.update {
                it.copy(
                    isTariffsFlagOn = showTariffs,
                    isOnboardingVisible = showTariffs && FeatureFlag.TARIFFS_ONBOARDING.isEnabled(),
                )
            }

            showTariffs
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            isBetaFlag.value,
        )

    /**
     * Starts disabled and loading; tariffsFlags sets the flags and initialise or loadTariffs set
     * tariffState.
     */
    private val tariffsMutableState = MutableStateFlow<BillingUiState>(
        BillingUiState(
            isTariffsEnabled = false,
            isBetaTariffs = false,
            tariffState = TariffState.LoadingState,
        ),
    )

    /**
     * hasShownTooltip is read from preferences once, at construction; dismissal later updates both
     * the preference and this state.
     */
    private val tooltipMutableState = MutableStateFlow(
        TooltipUiState(
            hasShownTooltip = preferencesProvider.getHasShownTariffsTooltip(),
            isTariffsFlagOn = false,
            isOnboardingVisible = false,
            tooltipStep = 0,
        ),
    )

    /**
     * Read-only view of tariffsMutableState, seeded with its value at construction.
     */
    val tariffsState: StateFlow<BillingUiState> =
        tariffsMutableState.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            tariffsMutableState.value,
        )

    val tooltipState: StateFlow<TooltipUiState> =
        tooltipMutableState.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            tooltipMutableState.value,
        )

    fun onEvent(events: TariffsEvent) {
        when (events) {
            is TariffsEvent.Navigate -> {
                navigationProvider.navigate(events.link)
            }
            is TariffsEvent.SendMail -> {
                // Copied to a local so the null check smart-casts the mutable property.
                val params = parameters
                if (params != null) {
                    val b2cCode = params.b2cCode.orEmpty()
                    val partnerCode = params.partnerCode.orEmpty()
                    mailSender.send(
                        mailComposer.compose(
                            b2cCode = b2cCode,
                            partnerCode = partnerCode,
                        ),
                    )
                } else {
                    mailSender.send(
                        mailComposer.compose(
                            b2cCode = "",
                            partnerCode = "",
                        ),
                    )
                }
            }
            TariffsEvent.Close -> {
                navigationProvider.close()
            }
            TariffsEvent.TooltipDismissed -> {
                // Persisted so a later instance starts with hasShownTooltip true, and mirrored
                // into state for this one.
                preferencesProvider.setHasShownTariffsTooltip(true)
                tooltipMutableState.update {
                    it.copy(hasShownTooltip = true)
                }
            }
            is TariffsEvent.TooltipStep -> {
                // The step is stored as given, with no range check.
                tooltipMutableState.update {
                    it.copy(
                        tooltipStep = events.step,
                    )
                }
            }
        }
    }

    fun initialise(parameters: TariffsParameters?) {
        Logger.e("initialise(): parameters: $parameters")
        // Set before the feature check so tariffsFlags reflects the beta request even when TARIFFS
        // is off.
        isBetaFlag.value = parameters?.isBeta ?: false
        if (!FeatureFlag.TARIFFS.isEnabled()) return

        val b2cCode = parameters?.b2cCode
        val partnerCode = parameters?.partnerCode
        // Null parameters or a missing code shows the error state and leaves the stored parameters
        // unchanged.
        if (parameters == null || b2cCode == null || partnerCode == null) {
            tariffsMutableState.update {
                it.copy(tariffState = TariffState.ErrorState)
            }
            return
        }

        this.parameters = parameters
        // Loads only for beta screens or with beta testing on; otherwise tariffState stays as it
        // was, initially LoadingState.
        if (parameters.isBeta || FeatureFlag.TARIFFS_BETA_TEST.isEnabled()) {
            loadTariffs(
                b2cCode,
                partnerCode,
            )
        }
    }

    internal fun loadTariffs(
        b2cCode: String?,
        partnerCode: String?,
    ) {
        Logger.e("loadTariffs(): b2cCode = $b2cCode, partnerCode = $partnerCode")
        // Tied to viewModelScope, so a pending load is cancelled when the view model is cleared.
        viewModelScope.launch {
            tariffsMutableState.update {
                it.copy(tariffState = TariffState.LoadingState)
            }
            // The request uses the local time at the moment of loading.
            val result = getTariffsForLocationInteractor.execute(
                GetTariffsForLocationInteractor.Params(
                    partnerId = partnerCode,
                    b2cCode = b2cCode,
                    dateTime = LocalDateTime.now(),
                ),
            )
            if (result.isSuccess) {
                // Mapping translates every key and runs on ioDispatcher in a separate coroutine,
                // so this block can finish before the success state is written.
                viewModelScope.launch(ioDispatcher) {
                    tariffsMutableState.update {
                        it.copy(tariffState = result.getOrThrow().mapTariffs())
                    }
                }
            }
            if (result.isFailure) {
                tariffsMutableState.update {
                    it.copy(tariffState = TariffState.ErrorState)
                }
            }
        }
    }

    /**
     * Translates the group title and each rate's description and price keys; rate names are used
     * as they are.
     */
    private fun TariffRateGroup.mapRateGroup(): Tariff {
        val tariffTitle = languageProvider.translate(LocalizationKey(titleKey))
        val rateItems = rates.map { rate ->
            RateItem(
                name = rate.name,
                description = languageProvider.translate(LocalizationKey(rate.descriptionKey)),
                price = languageProvider.translate(LocalizationKey(rate.priceKey)),
            )
        }
        return Tariff(
            name = tariffTitle,
            rateItems = rateItems.toPersistentList(),
        )
    }

    /**
     * Splits rate groups by type: default groups become the tariff list, exceptional groups are
     * listed separately, and free minutes come from the first rate of the first free group, null
     * when there is none.
     */
    @Suppress("LongMethod")
    private fun LocationWithTariffsModel.mapTariffs(): TariffData {
        val tariffs = tariffRates
        val exceptionalTariffRate = tariffs
            .filter { it.type == RateType.TARIFF_RATE_EXCEPTION }
            .firstOrNull()
        val tariffRates = tariffs.filter { it.type == RateType.TARIFF_RATE_DEFAULT }
        val freeMinutes = tariffs
            .firstOrNull { it.type == RateType.TARIFF_RATE_FREE }?.rates
            ?.firstOrNull()?.minutes

        val hasExceptionalTariff = exceptionalTariffRate != null

        // isFreeDay comes from the first exceptional group's isSelected; with no exceptional group
        // it is false.
        val isFreeDay = exceptionalTariffRate?.isSelected ?: false

        // Every exceptional group is mapped, not only the first one that set the flags.
        return TariffData(
            hasExceptionalTariff = hasExceptionalTariff,
            isFreeDay = isFreeDay,
            freeMinutes = freeMinutes,
            exceptionalTariff = tariffs
                .filter { it.type == RateType.TARIFF_RATE_EXCEPTION }
                .map { tariffRate -> tariffRate.mapRateGroup() }
                .toPersistentList(),
            tariffs = tariffRates.map { it.mapRateGroup() }.toPersistentList(),
            tariffsInfoState = TariffsInfoState(
                title = languageProvider.translate(LocalizationKey(tariffDescriptions.title)),
                description = languageProvider.translate(
                    LocalizationKey(tariffDescriptions.description),
                ),
            ),
            tariffLink = languageProvider.translate(LocalizationKey(tariffUrls)),
        )
    }
}
