/*
 * Drives the screen that creates a license plate or edits a stored one, keeping all display state
 * in one MutableStateFlow that every handler replaces through copy-based updates.
 * loadCurrentCustomer and loadLicensePlateDetails fill it on IO coroutines, and handleEvent turns
 * each UI event into a state change, a navigation command or a save or delete. uiState is a
 * derived view: it combines the plate-number input with that state to decide on the plate format
 * warning. Saving runs validateForm, then saveProPlate or saveEasyPlate, then saveLicensePlate,
 * and sometimes updateTollingSubscription before navigating back. The mutable fields
 * selectedPlate, wasSaved and isTelcoBilling are written by those coroutines and read by later
 * events, so their results depend on the loads having finished.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.toRoute
import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDateTime

/**
 * ViewModel for the License Plate detail screen.
 *
 * This view model handles either registering a new license plate or updating an existing one.
 * Having a non-empty [LicensePlateDetail.plateId] means editing, otherwise a plate is created.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class LicensePlateDetailViewModel(
    private val navigationManager: NavigationManager,
    private val cacheManager: CacheManager,
    private val getCustomerFromCacheInteractor: GetCustomerFromCacheInteractor,
    private val countryCodeProvider: CountryCodeProvider,
    private val getLicensePlateFromStorageInteractor: GetLicensePlateFromStorageInteractor,
    private val deleteLicensePlateInteractor: DeleteLicensePlateInteractor,
    private val addLicensePlateInteractor: AddLicensePlateInteractor,
    private val updateLicensePlateInteractor: UpdateLicensePlateInteractor,
    private val updateTollSubscriptionInteractor: UpdateTollSubscriptionInteractor,
    private val errorNotificationManager: ErrorNotificationManager,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Navigation arguments of this screen.
    private val args: LicensePlateDetail = savedStateHandle.toRoute<LicensePlateDetail>()
        .also { Logger.debug("Init with params: $it") }

    // The inputs are kept in the saved state so they survive process death.
    var licensePlateNameInput by savedStateHandle.saveable { mutableStateOf("") }
        /**
         * Screen edits reach this setter through the fieldsHandler lambdas;
         * loadLicensePlateDetails also overwrites it with the stored number.
         */
        private set
    var licensePlateAliasInput by savedStateHandle.saveable { mutableStateOf("") }
        private set
    /**
     * Stays null for a new plate, and until loadLicensePlateDetails succeeds for an existing one.
     * It is the baseline for the number-edit check, the tolling change in getPhoneSelectionPair
     * and the tolling reset after a failed subscription update, and it is the only source for
     * deletion.
     */
    private var selectedPlate: TollingPlate? = null
    /**
     * Set after a successful plate save, so a later back press still reports LICENSEPLATE_SAVED
     * even if the tolling subscription step then failed.
     */
    private var wasSaved = false
    /**
     * Becomes true only when loadCurrentCustomer finds a TELCO payment method. Until that
     * coroutine finishes, the switch handlers behave as for other billing.
     */
    private var isTelcoBilling = false
    /**
     * The handler gets getter and setter lambdas instead of values, so it always reads and writes
     * the live saveable inputs.
     */
    val fieldsHandler: FieldsHandler = FieldsHandler(
        { licensePlateNameInput },
        { licensePlateAliasInput },
        { licensePlateNameInput = it },
        { licensePlateAliasInput = it },
    )

    /**
     * Only a full-string match counts: three or four letters, or a digit followed by three
     * letters, then exactly three digits. For example, "ABC123" and "1ABC123" match, while "AB123"
     * and "ABC1234" do not.
     */
    private val plateRegex = Regex("([a-zA-Z]{3,4}|[0-9][a-zA-Z]{3})[0-9]{3}")

    // Flag to know if an existing plate is being edited.
    private val isExistingPlate = args.plateId?.isNotEmpty() == true

    /**
     * Read once at construction for the switch handlers and getPhoneSelectionPair, while the
     * uiState transform queries the flag again on each emission.
     */
    private val isTollingPhaseOne = FeatureFlag.TOLLING_PHASE_ONE.isEnabled()

    /**
     * The tolling switches start off and the temporary vehicle has no date until
     * loadLicensePlateDetails replaces them. The second loading flag is true only in the PRO
     * context, and the last two mirror whether a plate id was passed.
     */
    private val _uiState: MutableStateFlow<LicensePlateDetailScreenViewState> = MutableStateFlow(
        LicensePlateDetailScreenViewState(
            LicensePlateDetailContextViewState(args.context),
            LicensePlateDetailLoadingState(
                false,
                args.context == LicensePlatesScreenContext.PRO,
                isTollingPhaseOne,
                FeatureFlag.TEMPORARY_VEHICLE.isEnabled(),
                isExistingPlate,
                isExistingPlate,
            ),
            null,
            null,
            TollingState(
                isAnprEnabled = false,
                isTollingEnabled = false,
                warningDialog = ConfirmationDialogState(false),
            ),
            TemporaryVehicleState(false, false, false, null),
            null,
            null,
            null,
            null,
        ),
    )

    // Combines the plate number input with the state to decide whether the plate format
    // warning is shown for Belgian plates with ANPR enabled.
    val uiState: StateFlow<LicensePlateDetailScreenViewState> = combine(
        snapshotFlow { licensePlateNameInput },
        _uiState,
    ) { plateNumber, screenViewState ->
        val plate = selectedPlate
        // Compared case-insensitively; a null countryInfo gives false, so no warning appears
        // before a country is known.
        val isBelgian = Country.BE.code.equals(screenViewState.countryInfo?.code, ignoreCase = true)
        // For a loaded plate, only a change beyond letter case counts. With stored "ABC123", an
        // input of "abc123" is not an edit and shows no warning. For a new plate, any non-empty
        // input counts.
        val isEdited = if (plate != null) {
            !plate.licensePlate.number.equals(plateNumber, ignoreCase = true)
        } else {
            plateNumber.isNotEmpty()
        }
        // In tolling phase one, either switch being on makes the format check apply; otherwise
        // only the ANPR switch does.
        val isAnprEnabled = if (FeatureFlag.TOLLING_PHASE_ONE.isEnabled()) {
            screenViewState.tollingState.isTollingEnabled || screenViewState.tollingState.isAnprEnabled
        } else {
            screenViewState.tollingState.isAnprEnabled
        }
        Logger.debug("isBe: $isBelgian, edit: $isEdited, isAnprEnabled: $isAnprEnabled")
        // Example: Belgian country, new plate, ANPR on, input "AB12". Every condition holds and
        // the regex fails, so showPlateFormatWarning is true. Typing "ABC123" turns it back off.
        screenViewState.copy(
            tollingState = screenViewState.tollingState.copy(
                showPlateFormatWarning = isBelgian && isEdited && isAnprEnabled &&
                    !plateRegex.matches(plateNumber),
            ),
        )
    }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            _uiState.value,
        )

    /**
     * Handles the incoming [events].
     */
    fun handleEvent(events: ParkingEvent) {
        // Every branch either mutates _uiState, emits navigation or starts a save or delete. None
        // of them returns a value to the caller.
        when (events) {
            is ParkingEvent.OnBackPressed -> {
                // Depends on wasSaved, so leaving after a completed save still reports the result
                // to the previous screen.
                if (wasSaved) {
                    navigationManager.emit(
                        NavigationCommand.BackWithResult(LicensePlateResultType.LICENSEPLATE_SAVED),
                    )
                } else {
                    navigationManager.emit(NavigationCommand.Back)
                }
            }
            is ParkingEvent.OnPhoneSelectorClicked -> {
                navigationManager.navigate(
                    PhoneNumberSelection(1),
                )
            }
            is ParkingEvent.OnCountrySelected -> {
                _uiState.update {
                    it.copy(
                        countryInfo = CountryInfo(
                            events.country.code,
                            events.country.name,
                        ),
                    )
                }
            }
            is ParkingEvent.OnPhoneSelected -> {
                Logger.debug("OnPhoneSelected: ${events.phone}")
                // A missing phone id becomes "", which validateForm treats the same as no phone
                // selected.
                _uiState.update {
                    it.copy(
                        phoneInfo = PhoneInfo(
                            events.phone.name,
                            events.phone.id ?: "",
                            events.phone.msisdn,
                        ),
                    )
                }
            }
            is ParkingEvent.OnTemporaryVehicleSwitchChanged -> {
                // Turning the switch on restarts the flow with a cleared date, and the date picker
                // is requested only after the warning's positive action. Turning it off drops any
                // picked date.
                if (events.isChecked) {
                    _uiState.update {
                        it.copy(
                            temporaryVehicleState = TemporaryVehicleState(true, true, false, null),
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(
                            temporaryVehicleState = TemporaryVehicleState(false, false, false, null),
                        )
                    }
                }
            }
            // The switch stays on only if a date already exists. A cancelled first pick therefore
            // turns the temporary vehicle back off, while cancelling a change to an existing
            // expiry keeps it.
            ParkingEvent.OnTemporaryVehicleDateDialogCancelled -> {
                _uiState.update {
                    it.copy(
                        temporaryVehicleState = it.temporaryVehicleState.copy(
                            enabled = it.temporaryVehicleState.temporaryVehicleModalDate != null,
                            showWarning = false,
                            pickDate = false,
                        ),
                    )
                }
            }
            is ParkingEvent.OnTemporaryVehicleDatePicked -> {
                // Replaces the whole temporary vehicle state with the chosen date and closes both
                // warning and picker.
                _uiState.update {
                    it.copy(
                        temporaryVehicleState = TemporaryVehicleState(true, false, false, events.date),
                    )
                }
            }
            is ParkingEvent.OnOpenDatePickerClicked -> {
                _uiState.update {
                    it.copy(
                        temporaryVehicleState = it.temporaryVehicleState.copy(pickDate = true),
                    )
                }
            }
            // Declining the warning resets the feature to off with no date.
            ParkingEvent.OnTemporaryVehicleWarningDialogNegativeActionClicked -> {
                _uiState.update {
                    it.copy(
                        temporaryVehicleState = TemporaryVehicleState(false, false, false, null),
                    )
                }
            }
            // Only hides the warning and requests the picker; the enabled flag set by the switch
            // is kept.
            ParkingEvent.OnTemporaryVehicleWarningDialogPositiveActionClicked -> {
                _uiState.update {
                    it.copy(
                        temporaryVehicleState = it.temporaryVehicleState.copy(
                            showWarning = false,
                            pickDate = true,
                        ),
                    )
                }
            }
            ParkingEvent.OnSaveClicked -> {
                // validateForm publishes formErrors before returning, so an invalid form shows its
                // errors and stops the save here.
                if (validateForm().not()) return
                // The PRO path also sends the selected phone id; the other path leaves phoneId
                // null.
                if (args.context == LicensePlatesScreenContext.PRO) {
                    saveProPlate()
                } else {
                    saveEasyPlate()
                }
            }
            ParkingEvent.OnDeleteClicked -> {
                // Step 1: Show dialog to confirm.
                val tg = selectedPlate ?: return
                _uiState.update { it.copy(dialogState = DeleteDialog(tg.licensePlate.number)) }
            }
            ParkingEvent.OnDeleteConfirmed -> {
                // Step 2: get the confirmation
                Logger.debug("OnDeleteConfirmed: $selectedPlate")
                // The dialog is closed first; if selectedPlate is null, nothing further happens.
                _uiState.update { it.copy(dialogState = null) }
                selectedPlate?.let { deleteLicensePlate(it) }
            }
            ParkingEvent.OnDeleteDismissed -> {
                _uiState.update { it.copy(dialogState = null) }
            }
            is ParkingEvent.OnOffstreetSwitchChanged -> {
                // The offstreet switch goes to handleTollingToggle, which sets isAnprEnabled. The
                // toll switch goes to handleAnprSwitch, which sets isTollingEnabled, and the ANPR
                // switch sets both.
                handleTollingToggle(events.isChecked)
            }
            is ParkingEvent.OnAnprSwitchChanged -> {
                toggleAnprSwitch(events.isChecked)
            }
            is ParkingEvent.OnTollSwitchChanged -> {
                handleAnprSwitch(events.isChecked)
            }
            is ParkingEvent.OnAnprWarningDialogPositiveActionClicked,
            -> events.callback?.invoke()
            is ParkingEvent.OnAnprWarningDialogNegativeActionClicked,
            -> events.callback?.invoke()
            // Both buttons of the payment-method dialog only close it; the same holds for the
            // sheet below.
            ParkingEvent.OnPaymentMethodNotEligibleDialogNegativeActionClicked,
            ParkingEvent.OnPaymentMethodNotEligibleDialogPositiveActionClicked,
            -> {
                _uiState.update { it.copy(paymentMethodNotEligibleDialog = null) }
            }
            ParkingEvent.OnPaymentMethodNotEligibleSheetNegativeActionClicked,
            ParkingEvent.OnPaymentMethodNotEligibleSheetPositiveActionClicked,
            -> {
                _uiState.update { it.copy(sheetState = null) }
            }
        }
    }

    /**
     * Loads the current customer asynchronously in a coroutine scope by creating a job.
     */
    fun loadCurrentCustomer() {
        // The customer lookup result sets isTelcoBilling, which the three switch handlers use to
        // decide whether to block enabling.
        Logger.log("loadCurrentCustomer()")
        viewModelScope.launch(ioDispatcher) {
            // A refresh failure is caught and only logged, so the lookup below still runs against
            // whatever the cache holds.
            val result = runCatching { cacheManager.load(CacheManager.Key.CUSTOMERS, false) }
            Logger.log("loadCurrentCustomer() - $result")

            // A null customer gives false; a failed lookup leaves the previous value in place.
            getCustomerFromCacheInteractor.execute(args.customerNumber)
                .onSuccess { customer ->
                    isTelcoBilling = customer?.paymentMethod == PaymentMethod.TELCO
                }
                .onFailure {
                    Logger.error(it.toString())
                    Logger.error(it.toString())
                }
        }
    }

    fun loadLicensePlateDetails() {
        // A null plate id means creation, so nothing is loaded.
        val z = args.plateId ?: return
        viewModelScope.launch(ioDispatcher) {
            // MutableStateFlow.update retries atomically, so calling it from the IO dispatcher
            // cannot lose concurrent updates made by event handlers.
            _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = true)) }
            getLicensePlateFromStorageInteractor.execute(
                GetLicensePlateFromStorageInteractor.Params.ById(z),
            ).onSuccess { tg ->
                Logger.debug("Load Plate from storage: $tg")
                // selectedPlate is assigned before the inputs, so the uiState emission caused by
                // the loaded number compares against this plate and does not treat the number as
                // an edit.
                selectedPlate = tg
                // A plate without a country gets "", and validateForm then reports the country as
                // missing.
                val countryCode = tg.licensePlate.country ?: ""
                licensePlateNameInput = tg.licensePlate.number
                licensePlateAliasInput = tg.alias ?: ""
                // The loaded state replaces the previous state. Missing ANPR or tolling flags
                // become false, the warning dialog is closed, and the temporary vehicle is enabled
                // only when an expiry is stored.
                _uiState.update { state ->
                    state.copy(
                        loadingState = state.loadingState.copy(isLoading = false),
                        phoneInfo = tg.phone?.let {
                            PhoneInfo(
                                null,
                                it,
                                tg.msisdn ?: "",
                            )
                        },
                        countryInfo = CountryInfo(
                            countryCode,
                            countryCodeProvider.get(countryCode),
                        ),
                        tollingState = TollingState(
                            isAnprEnabled = tg.anpr ?: false,
                            isTollingEnabled = tg.tolling ?: false,
                            warningDialog = ConfirmationDialogState(false),
                        ),
                        temporaryVehicleState = TemporaryVehicleState(
                            tg.expiry != null,
                            false,
                            false,
                            tg.expiry,
                        ),
                    )
                }
            }.onFailure {
                // On failure only the spinner stops; selectedPlate stays null and the inputs stay
                // empty, so delete does nothing and no tolling difference is detected.
                Logger.error("loadLicensePlateDetails: $it")
                _uiState.update { state -> state.copy(loadingState = state.loadingState.copy(isLoading = false)) }
            }
        }
    }

    /** Handlers based on domain errors. */
    private suspend fun onUpdateLicensePlateFailed(throwable: Throwable) {
        // Shared by failed plate saves and failed subscription updates. Each failure is passed to
        // the notification manager, and only the two payment-method codes add the dialog.
        _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
        errorNotificationManager.notify(throwable)

        // Anything other than a BackendError yields a null type and so never opens the dialog.
        val error = (throwable as? BackendError)?.type
        if (error == BackendErrorCode.PAYMENT_METHOD_NOT_ELIGIBLE ||
            error == BackendErrorCode.ANPR_SUBSCRIPTION_NOT_ALLOWED_PAYMENT_METHOD
        ) {
            _uiState.update { it.copy(paymentMethodNotEligibleDialog = PaymentMethodNotEligibleDialog) }
        }
    }

    private fun saveEasyPlate() {
        // Inputs and state are read on the caller's thread before launching, so edits made while
        // the request runs do not change what is sent.
        val plateName = licensePlateNameInput
        val aliasName = licensePlateAliasInput
        val country = _uiState.value.countryInfo?.code ?: ""
        val isAnprEnabled = _uiState.value.tollingState.isAnprEnabled
        val expiry = _uiState.value.temporaryVehicleState.temporaryVehicleModalDate
        // The pair is non-null only when tolling phase one is on and the tolling switch differs
        // from the stored plate.
        val pair = getPhoneSelectionPair()
        viewModelScope.launch(ioDispatcher) {
            saveLicensePlate(
                isExistingPlate,
                customerNumber = args.customerNumber,
                plateId = pair.first,
                plate = plateName,
                country = country,
                name = aliasName,
                expiryDate = expiry,
                isAnprEnabled = isAnprEnabled,
                isTollingEnabled = pair.second,
            )
        }
    }

    private fun saveProPlate() {
        // A missing phone becomes "". When the phone picker is shown, validateForm has already
        // required a non-empty id.
        val phone = _uiState.value.phoneInfo
        val phoneId = phone?.id ?: ""
        val plateName = licensePlateNameInput
        val aliasName = licensePlateAliasInput
        val country = _uiState.value.countryInfo?.code ?: ""
        val isAnprEnabled = _uiState.value.tollingState.isAnprEnabled
        val expiry = _uiState.value.temporaryVehicleState.temporaryVehicleModalDate
        val pair = getPhoneSelectionPair()
        viewModelScope.launch(ioDispatcher) {
            saveLicensePlate(
                isEdit = isExistingPlate,
                phoneId = phoneId,
                customerNumber = args.customerNumber,
                plateId = pair.first,
                plate = plateName,
                country = country,
                name = aliasName,
                expiryDate = expiry,
                isAnprEnabled = isAnprEnabled,
                isTollingEnabled = pair.second,
            )
        }
    }

    /**
     * Returns the plate ID and the new tolling state when tolling phase one is active and the
     * tolling switch differs from the stored plate, otherwise a pair of nulls.
     */
    fun getPhoneSelectionPair(): Pair<String?, Boolean?> {
        // Example: stored tolling false, switch now on, phase one enabled, which gives the pair
        // (plate id, true). For a new plate the stored value counts as false, so turning tolling
        // on gives (null, true). In every other case both values are null.
        val isTollingUpdated = isTollingPhaseOne &&
            (selectedPlate?.tolling ?: false) != _uiState.value.tollingState.isTollingEnabled
        return Pair(
            first = if (isTollingUpdated) selectedPlate?.id else null,
            second = if (isTollingUpdated) _uiState.value.tollingState.isTollingEnabled else null,
        )
    }

    /**
     * Save this license plate and its state to the remote service.
     *
     * @param isEdit `true` to edit, `false` for create.
     * @param phoneId the ID of the phone to which associate.
     * @param plate the contents of the plate.
     * @param plateId the ID of the plate whose tolling subscription must be updated, if any.
     */
    private suspend fun saveLicensePlate(
        isEdit: Boolean,
        phoneId: String? = null,
        customerNumber: String?,
        plateId: String?,
        plate: String,
        country: String,
        name: String,
        expiryDate: LocalDateTime?,
        isAnprEnabled: Boolean,
        isTollingEnabled: Boolean?,
    ) {
        // The spinner is turned off in both outcomes below. On success it is turned off before any
        // tolling update is launched.
        _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = true)) }
        runCatching {
            // When editing, the id carried forward is the plateId from getPhoneSelectionPair,
            // which is null unless tolling changed. When creating, it is the id returned by the
            // add call.
            if (isEdit) {
                updateLicensePlateInteractor.update(
                    UpdateLicensePlateInteractor.Params(
                        phoneId,
                        customerNumber,
                        name,
                        plate,
                        country,
                        isAnprEnabled,
                        isAnprEnabled,
                        expiryDate,
                    ),
                )
                plateId
            } else {
                addLicensePlateInteractor.add(
                    AddLicensePlateInteractor.Params(
                        phoneId,
                        customerNumber,
                        name,
                        plate,
                        country,
                        isAnprEnabled,
                        isAnprEnabled,
                        expiryDate,
                    ),
                ).id
            }
        }.onSuccess { id ->
            _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
            // Recorded before the tolling step, so the save counts as done even if the
            // subscription update fails afterwards.
            wasSaved = true
            // Example: creating with tolling turned on, where add returns id "p1" and
            // isTollingEnabled is true, so the subscription update runs and navigates back on its
            // own. With tolling unchanged, isTollingEnabled is null and the screen navigates back
            // at once.
            if (!id.isNullOrEmpty() && isTollingEnabled != null) {
                updateTollingSubscription(id, isTollingEnabled)
            } else {
                navigationManager.emit(
                    NavigationCommand.BackWithResult(LicensePlateResultType.LICENSEPLATE_SAVED),
                )
            }
        }.onFailure { throwable ->
            Logger.error("Saving license plate failed: $throwable")
            // After the shared failure handling, a SERVICE_DISABLED error also turns the ANPR
            // switch off. The tolling switch is left as it is.
            onUpdateLicensePlateFailed(throwable)
            if ((throwable as? BackendError)?.type == BackendErrorCode.SERVICE_DISABLED) {
                _uiState.update {
                    it.copy(
                        tollingState = it.tollingState.copy(isAnprEnabled = false),
                    )
                }
            }
        }
    }

    /**
     * Moves both switches together and asks for confirmation only when both are currently off.
     * Telco billing blocks enabling and shows the not-eligible sheet instead.
     */
    fun toggleAnprSwitch(isEnabled: Boolean) {
        // Applies the warning dialog's answer, keeping the previous switch states on cancel.
        fun setAnprAfterDialogAction(isConfirmed: Boolean) {
            // Captured when a dialog button is pressed. Since showing the warning left both
            // switches unchanged, these are the states from before the toggle, and a cancel
            // restores them.
            val wasAnprEnabled = _uiState.value.tollingState.isAnprEnabled
            val wasTollingEnabled = _uiState.value.tollingState.isTollingEnabled
            viewModelScope.launch(ioDispatcher) {
                _uiState.update {
                    it.copy(
                        tollingState = it.tollingState.copy(
                            isAnprEnabled = if (isConfirmed) true else wasAnprEnabled,
                            isTollingEnabled = if (isConfirmed) true else wasTollingEnabled,
                            warningDialog = it.tollingState.warningDialog.copy(false, null, null),
                        ),
                    )
                }
            }
        }

        // For telco billing, any attempt to enable forces both switches off instead of asking.
        if (isTelcoBilling && isEnabled) {
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(
                        isAnprEnabled = false,
                        isTollingEnabled = false,
                    ),
                    sheetState = PaymentMethodNotEligibleSheet,
                )
            }
        } else if (isEnabled) {
            // The warning is only shown when neither switch is on yet.
            val showWarning = !(_uiState.value.tollingState.isAnprEnabled ||
                _uiState.value.tollingState.isTollingEnabled)
            // Example: both off, user enables. The warning shows, both stay off, and confirming
            // sets both on. If either switch was already on, both turn on at once and no dialog is
            // shown.
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(
                        isAnprEnabled = if (!showWarning) true else it.tollingState.isAnprEnabled,
                        isTollingEnabled = if (!showWarning) true else it.tollingState.isTollingEnabled,
                        warningDialog = it.tollingState.warningDialog.copy(
                            showWarning,
                            { setAnprAfterDialogAction(true) },
                            { setAnprAfterDialogAction(false) },
                        ),
                    ),
                )
            }
        } else {
            // Disabling turns both switches off and closes any open dialog.
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(
                        isAnprEnabled = false,
                        isTollingEnabled = false,
                        warningDialog = it.tollingState.warningDialog.copy(false, null, null),
                    ),
                )
            }
        }
    }

    /**
     * Sets only the ANPR flag from the offstreet switch. It warns on enabling unless tolling phase
     * one is on and tolling is already active.
     */
    private fun handleTollingToggle(isEnabled: Boolean) {
        fun applyAnprDialogResult(isConfirmed: Boolean) {
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(
                        isAnprEnabled = isConfirmed,
                        warningDialog = it.tollingState.warningDialog.copy(false, null, null),
                    ),
                )
            }
        }

        // For telco billing, enabling is refused: ANPR is forced off and the not-eligible sheet
        // opens.
        if (isTelcoBilling && isEnabled) {
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(isAnprEnabled = false),
                    sheetState = PaymentMethodNotEligibleSheet,
                )
            }
            return
        }

        // When tolling phase one is in place and tolling is already on, no warning is shown.
        val isTollingActive = isTollingPhaseOne && _uiState.value.tollingState.isTollingEnabled
        // Example: phase one on, tolling on, user enables, so ANPR turns on with no dialog.
        // Disabling never warns, and in that case no positive callback is attached.
        val showWarning = isEnabled && !isTollingActive

        // ANPR is switched immediately, even while the warning shows. Only the negative answer
        // sets it back to false.
        _uiState.update {
            it.copy(
                tollingState = it.tollingState.copy(
                    isAnprEnabled = isEnabled,
                    warningDialog = it.tollingState.warningDialog.copy(
                        showWarning,
                        if (isEnabled) ({ applyAnprDialogResult(true) }) else null,
                        { applyAnprDialogResult(false) },
                    ),
                ),
            )
        }
    }

    /**
     * Sets only the tolling flag from the toll switch, with the same telco refusal as the other
     * switches. A warning appears only when tolling is enabled while ANPR is off.
     */
    private fun handleAnprSwitch(isEnabled: Boolean) {
        fun applyTollingDialogResult(isConfirmed: Boolean) {
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(
                        isTollingEnabled = isConfirmed,
                        warningDialog = it.tollingState.warningDialog.copy(false, null, null),
                    ),
                )
            }
        }

        if (isTelcoBilling && isEnabled) {
            _uiState.update {
                it.copy(
                    tollingState = it.tollingState.copy(isTollingEnabled = false),
                    sheetState = PaymentMethodNotEligibleSheet,
                )
            }
            return
        }
        val isAnprEnabled = _uiState.value.tollingState.isAnprEnabled
        // Example: ANPR off, user enables tolling. Tolling turns on, the warning shows, and a
        // negative answer turns tolling back off. With ANPR on, there is no warning and no
        // callbacks.
        val showWarning = isEnabled && !isAnprEnabled
        _uiState.update {
            it.copy(
                tollingState = it.tollingState.copy(
                    isTollingEnabled = isEnabled,
                    warningDialog = it.tollingState.warningDialog.copy(
                        showWarning,
                        if (showWarning) ({ applyTollingDialogResult(true) }) else null,
                        if (showWarning) ({ applyTollingDialogResult(false) }) else null,
                    ),
                ),
            )
        }
    }

    /**
     * Called from saveLicensePlate after the plate request succeeds, so wasSaved is already true.
     * Success navigates back with LICENSEPLATE_SAVED. Failure keeps the user on the screen with
     * the tolling switch reset.
     */
    private fun updateTollingSubscription(plateId: String, enabled: Boolean) {
        _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
        viewModelScope.launch(ioDispatcher) {
            updateTollSubscriptionInteractor
                .execute(UpdateTollSubscriptionInteractor.Params(plateId, enabled))
                .onSuccess {
                    _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
                    navigationManager.emit(
                        NavigationCommand.BackWithResult(LicensePlateResultType.LICENSEPLATE_SAVED),
                    )
                }.onFailure { throwable ->
                    Logger.error("Updating tolling subscription failed: $throwable")
                    onUpdateLicensePlateFailed(throwable)
                    // Restore the tolling switch to the stored value.
                    _uiState.update {
                        it.copy(
                            tollingState = it.tollingState.copy(
                                isTollingEnabled = selectedPlate?.tolling ?: false,
                            ),
                        )
                    }
                }
        }
    }

    private fun validateForm(): Boolean {
        // The phone-picker flag is set at construction and never changed by this class, so the
        // derived flow and _uiState agree on it.
        val phoneIsSelected = if (uiState.value.loadingState.shouldShowPhonePicker) {
            !_uiState.value.phoneInfo?.id.isNullOrEmpty()
        } else {
            true
        }
        val countryIsSelected = !_uiState.value.countryInfo?.code.isNullOrEmpty()
        val nameInput = licensePlateNameInput.isNotEmpty()
        // Example: empty name, country "BE" and a selected phone give invalid, with
        // FormErrors(false, true, false). Once all checks pass, formErrors is cleared to null.
        val isValid = phoneIsSelected && nameInput && countryIsSelected
        _uiState.update {
            it.copy(
                formErrors = if (isValid) {
                    null
                } else {
                    FormErrors(
                        !countryIsSelected,
                        !nameInput,
                        !phoneIsSelected,
                    )
                },
            )
        }
        return isValid
    }

    /**
     * Deletes using the stored plate's fields, not the current inputs; missing phone, customer
     * number or country are sent as "".
     */
    private fun deleteLicensePlate(plate: TollingPlate) {
        Logger.debug("deleteLicensePlate: $plate")
        viewModelScope.launch(ioDispatcher) {
            _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = true)) }
            deleteLicensePlateInteractor.execute(
                DeleteLicensePlateInteractor.Params(
                    plate.phone ?: "",
                    plate.customerNumber ?: "",
                    plate.licensePlate.number,
                    plate.licensePlate.country ?: "",
                ),
            ).onSuccess {
                _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
                // Success returns LICENSEPLATE_DELETED to the previous screen. Failure only stops
                // the spinner and notifies, so the user stays here.
                navigationManager.emit(
                    NavigationCommand.BackWithResult(LicensePlateResultType.LICENSEPLATE_DELETED),
                )
            }
                .onFailure { throwable ->
                    _uiState.update { it.copy(loadingState = it.loadingState.copy(isLoading = false)) }
                    errorNotificationManager.notify(throwable)
                }
        }
    }
}
