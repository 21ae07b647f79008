/*
 * Builds the Compose side of the vehicle screens: a theme palette chosen per screen context,
 * helpers for lifecycle-bound collection and paging, the overview's state and event types, and the
 * detail form. The detail screen reads its state from LicensePlateDetailViewModel.uiState and
 * sends every tap, switch change and dialog answer back as a ParkingEvent, so the screen itself
 * only decides what to show. Each dialog appears while its state field is set and goes away only
 * when the view model clears that field. The Koin module at the end wires network and storage
 * sources into the interactors, and the interactors into the two view models.
 */
package unnamed

import android.app.Activity
import android.app.DatePickerDialog
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import marlon.mobilefor_4411.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

// ---- theme of the vehicle screens ----------------------------------------------------------------

/** The accent of the vehicle screens: the brand colour for easy plates, the pro colour for pro ones. */
class Palette(val primary: Color)

/**
 * Each call builds a new Palette; easy() is also the default for composables that have no
 * ProvidePalette above them.
 */
object Palettes {
    fun easy() = Palette(AppColors.Brand.main)
    fun pro() = Palette(ThemeColor.Purple.color)
}

/**
 * As a static local, a change to the provided palette recomposes everything under the provider,
 * not only the composables that read it.
 */
val LocalPalette = staticCompositionLocalOf { Palettes.easy() }

@Composable
fun ProvidePalette(palette: Palette, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPalette provides palette, content = content)
}

/**
 * Both entries are 300 ms; duration() returns the value in milliseconds.
 */
enum class AnimationDurations(private val millis: Long) {
    Easy(300L),
    Pro(300L);

    fun duration(): Long = millis
}

/**
 * Takes only the primary colour of the palette that the context maps to.
 */
internal fun LicensePlatesScreenContext.toColor(): Color = toPalette().primary

object StatusBarHelper {
    /** The status bar in [color], darkened by [darken] (0..1) so it stands apart from the toolbar. */
    @Suppress("DEPRECATION")
    fun setTint(activity: Activity, color: Int, darken: Float) {
        // blendARGB mixes the colour toward black by the ratio. darken 0 keeps the colour, 1 gives
        // black, and 0.2 keeps 80% of each channel.
        activity.window.statusBarColor = ColorUtils.blendARGB(color, android.graphics.Color.BLACK, darken)
    }
}

/** Hands each value of [flow] to [sideEffect] while this owner is started. */
fun <T> LifecycleOwner.collectLifecycleAwareState(flow: Flow<T>, sideEffect: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // The collection is cancelled when the owner drops below STARTED and starts again on
        // return. Each restart calls collect anew, so a cold flow runs again from its start and a
        // shared flow without replay skips anything sent while the owner was stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { sideEffect(it) }
        }
    }
}

// ---- overview: state, events, paging -------------------------------------------------------------

/** A row of the vehicles overview. */
data class LicensePlate2(
    val key: String,
    /** The plate number shown. */
    val id: String,
    val flag: String,
    val type: PlateType,
    val country: String?,
    /** ANPR (garages) is on. */
    val aerCheck: Boolean,
    val tollingPhaseOne: Boolean?,
    val flagIcon: Int?,
    val temporaryExpiryDate: String?,
)

data class LicensePlatesUiState(
    val header: PlatesHeaderState,
    val loading: LoadingState,
    val searchResults: SearchResultsState,
)

data class PlatesHeaderState(val context: LicensePlatesScreenContext)

/** [showActions]: each row has an edit action beside it (picking mode, where a tap picks the plate). */
data class LoadingState(val isLoading: Boolean, val showActions: Boolean)

/** While [isSearching], the overview shows [searchResults] instead of the paged list. */
data class SearchResultsState(val isSearching: Boolean, val searchResults: ImmutableList<LicensePlate2>)

sealed interface LicensePlatesEvents {
    data object AddPlate : LicensePlatesEvents
    data object ClearSearch : LicensePlatesEvents
    data object Dismiss : LicensePlatesEvents
    data object Reload : LicensePlatesEvents
    data object RefreshSearch : LicensePlatesEvents
    data class LoadingError(val error: Throwable) : LicensePlatesEvents
    data class LoadingStateChanged(val value: Boolean) : LicensePlatesEvents
    /** A tap on a row: picks the plate in picking mode, else opens it. */
    data class PlateClicked(val plate: LicensePlate2) : LicensePlatesEvents
    /** Opens the plate for editing. */
    data class PlateSelected(val plate: LicensePlate2) : LicensePlatesEvents
}

/**
 * Holds no text of its own: query reads through the supplied function on every access and updates
 * go straight to the callback, so the owner of those lambdas keeps the only copy of the query.
 */
class SearchQueryState(
    private val searchQueryFlow: () -> String,
    private val onQueryChanged: (String) -> Unit,
) {
    val query: String get() = searchQueryFlow()

    fun updateSearchQuery(query: String) = onQueryChanged(query)
}

/** Pages numbered from 1; a page shorter than [pageSize] is the last. */
class PagerLoaderSource<T : Any>(
    private val pageSize: Int,
    private val loader: suspend (page: Int, size: Int) -> List<T>,
) : PagingSource<Int, T>() {

    /**
     * With no key on the first load, page 1 is used. With pageSize 20, a page 3 that returns 20
     * items gives prevKey 2 and nextKey 4, while one that returns 7 items gives nextKey null. A
     * full last page costs one more request, which comes back empty and ends paging.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
        val page = params.key ?: 1
        val items = loader(page, pageSize)
        LoadResult.Page(
            data = items,
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (items.size < pageSize) null else page + 1,
        )
    } catch (e: Exception) {
        // A loader exception becomes LoadResult.Error, so the pager shows an error state instead
        // of the exception escaping load.
        LoadResult.Error(e)
    }

    /**
     * With no refresh key, every refresh starts again from page 1 instead of near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

/** This flow, collected only while [subscriptionCount] makes [started] say START. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.flowWhileShared(subscriptionCount: StateFlow<Int>, started: SharingStarted): Flow<T> =
    started.command(subscriptionCount).distinctUntilChanged().flatMapLatest {
        // started.command turns subscriber counts into START and STOP, and distinctUntilChanged
        // drops repeated commands. On STOP, flatMapLatest cancels the running collection. With
        // WhileSubscribed, for example, the upstream runs only while the count is above zero.
        if (it == SharingCommand.START) this else emptyFlow()
    }

/** Collects this flow in [scope] for as long as [state] is shared. */
fun <T> Flow<T>.launchInto(scope: CoroutineScope, state: MutableStateFlow<Unit>): Job = launchIn(scope)

/** A temporary vehicle's expiry as the overview shows it. */
fun formatAer(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)

/** Fades the content out under [brush]'s transparent part. */
fun Modifier.fadingEdge(brush: Brush): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        // The content must be drawn first so that the mask below has pixels to cut.
        drawContent()
        // DstIn keeps the content only where the brush is opaque, scaled by the brush's alpha. The
        // offscreen layer makes the blend apply to this content alone and not to what lies behind
        // it.
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

@Composable
fun SearchFieldBody(text: String, placeholder: String, onTextChanged: (String) -> Unit) {
    // Shows text exactly as passed and only reports edits, so the caller must feed the new value
    // back or typing does not appear.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        singleLine = true,
    )
}

@Composable
fun EmptyStateView(
    modifier: Modifier,
    icon: Int?,
    title: String?,
    description: String?,
    action: (@Composable () -> Unit)?,
) {
    // Each part is drawn only when it is non-null, centred vertically with 16 dp between parts; if
    // all four are null the column is empty.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        icon?.let { androidx.compose.foundation.Image(painterResource(it), contentDescription = null) }
        title?.let { Text(it, style = AppTheme.typography.titleText) }
        description?.let { Text(it, style = AppTheme.typography.body) }
        action?.invoke()
    }
}

/** A row of the overview: plate and country; the edit action where [onActionClick] is given. */
@Composable
fun LicensePlateItem(
    modifier: Modifier,
    plate: LicensePlate2,
    onClick: (LicensePlate2) -> Unit,
    onActionClick: ((LicensePlate2) -> Unit)?,
) {
    // The whole card is clickable, so a tap anywhere except the edit button calls onClick.
    Card(modifier = modifier.clickable { onClick(plate) }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flag is drawn as text in the palette colour, so rows follow the accent set by
            // ProvidePalette.
            Text(plate.flag, color = LocalPalette.current.primary, style = AppTheme.typography.label)
            Column(modifier = Modifier.weight(1f)) {
                Text(plate.id, style = AppTheme.typography.titleText)
                plate.country?.let { Text(it, style = AppTheme.typography.caption) }
                // The expiry line appears only for rows that have a temporaryExpiryDate, and that
                // string goes into the resource text as is.
                plate.temporaryExpiryDate?.let {
                    Text(stringResource(R.string.vehicle_expiry_indication_on_date, it), style = AppTheme.typography.caption)
                }
            }
            if (onActionClick != null) {
                TextButton(onClick = { onActionClick(plate) }) { Text(stringResource(R.string.general_edit)) }
            }
        }
    }
}

// ---- detail: state and screen --------------------------------------------------------------------

data class LicensePlateDetailScreenViewState(
    val contextState: LicensePlateDetailContextViewState,
    val loadingState: LicensePlateDetailLoadingState,
    val phoneInfo: PhoneInfo?,
    val countryInfo: CountryInfo?,
    val tollingState: TollingState,
    val temporaryVehicleState: TemporaryVehicleState,
    val formErrors: FormErrors?,
    val dialogState: DeleteDialog?,
    val paymentMethodNotEligibleDialog: PaymentMethodNotEligibleDialog?,
    val sheetState: PaymentMethodNotEligibleSheet?,
)

/**
 * When name is null the phone selector shows msisdn, and "-" when both are null.
 */
data class PhoneInfo(val name: String?, val id: String, val msisdn: String?)

/** [showPlateFormatWarning]: the plate does not look like a plate of its country. */
data class TollingState(
    val isAnprEnabled: Boolean,
    val isTollingEnabled: Boolean,
    val warningDialog: ConfirmationDialogState,
    val showPlateFormatWarning: Boolean = false,
)

/**
 * The callbacks travel with the state and go back to the view model inside the dialog's events, so
 * the action taken on an answer is fixed when the dialog is shown.
 */
data class ConfirmationDialogState(
    val show: Boolean,
    val onConfirm: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
)

/**
 * pickDate opens the platform date picker. When temporaryVehicleModalDate is set, it is shown as a
 * button that asks for the picker again.
 */
data class TemporaryVehicleState(
    val enabled: Boolean,
    val showWarning: Boolean,
    val pickDate: Boolean,
    val temporaryVehicleModalDate: LocalDateTime?,
)

/** The fields the form misses: each true one shows its message. */
data class FormErrors(val country: Boolean, val plate: Boolean, val phone: Boolean)

/**
 * plateNumber is inserted into the confirmation text.
 */
data class DeleteDialog(val plateNumber: String)

/**
 * This dialog and the sheet below show whenever their field in the view state is non-null.
 */
data object PaymentMethodNotEligibleDialog

data object PaymentMethodNotEligibleSheet

/** The plate's two text fields, read and written through the view model's saved inputs. */
class FieldsHandler(
    private val readPlate: () -> String,
    private val readAlias: () -> String,
    private val writePlate: (String) -> Unit,
    private val writeAlias: (String) -> Unit,
) {
    /**
     * Every read goes to the supplied functions, so the fields always show whatever was last
     * written there.
     */
    val plate: String get() = readPlate()
    val alias: String get() = readAlias()

    /**
     * The plate is upper-cased with Locale.ROOT before it is stored, so typing "ab12" stores
     * "AB12", and a Turkish-locale device does not turn i into a dotted capital I.
     */
    fun onPlateChanged(value: String) = writePlate(value.uppercase(Locale.ROOT))
    fun onAliasChanged(value: String) = writeAlias(value)
}

/** The detail screen: a new plate (no plate id) or an existing one to edit or delete. */
@Composable
fun LicensePlatesContent(viewModel: LicensePlateDetailViewModel, onNavigateToPaymentMethods: () -> Unit) {
    // Collection stops while the screen is below STARTED, and the form keeps showing the last
    // state it received.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val fields = viewModel.fieldsHandler
    // A cancelled picker returns null and sends no event.
    val countryPicker = rememberLauncherForActivityResult(CountryPickerContract()) { country ->
        country?.let { viewModel.handleEvent(ParkingEvent.OnCountrySelected(it)) }
    }

    // Runs once when this screen enters composition. The customer is asked for first, then the
    // plate details, and both results arrive later through uiState.
    LaunchedEffect(Unit) {
        viewModel.loadCurrentCustomer()
        viewModel.loadLicensePlateDetails()
    }
    // System back goes to the view model as OnBackPressed instead of leaving the screen directly.
    BackHandler { viewModel.handleEvent(ParkingEvent.OnBackPressed) }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The field shows an error only when formErrors exists and flags the plate; a null
        // formErrors shows no errors.
        OutlinedTextField(
            value = fields.plate,
            onValueChange = fields::onPlateChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.add_vehicle_license_plate_placeholder)) },
            isError = state.formErrors?.plate == true,
            singleLine = true,
        )
        if (state.tollingState.showPlateFormatWarning) {
            Text(stringResource(R.string.add_vehicle_custom_number_plate_warning), color = AppColors.Error.main)
        }
        OutlinedTextField(
            value = fields.alias,
            onValueChange = fields::onAliasChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.add_vehicle_car_name_placeholder)) },
            singleLine = true,
        )
        // An empty country name, which CountryCodeProvider gives for a blank code, counts as no
        // value and shows "-".
        SelectorRow(
            title = stringResource(R.string.offstreet_license_plate_country_selector),
            value = state.countryInfo?.name?.takeIf { it.isNotEmpty() },
            isError = state.formErrors?.country == true,
        ) { countryPicker.launch(CountryDataSet.ServiceType.LICENSE_PLATE) }
        if (state.loadingState.shouldShowPhonePicker) {
            SelectorRow(
                title = stringResource(R.string.pro_account_plates_create_vehicle_add_phone),
                value = state.phoneInfo?.let { it.name ?: it.msisdn },
                isError = state.formErrors?.phone == true,
            ) { viewModel.handleEvent(ParkingEvent.OnPhoneSelectorClicked) }
        }
        // The switch shows isAnprEnabled from the state and only reports the new value, so it
        // changes only when the view model updates the state.
        SwitchRow(stringResource(R.string.licenseplate_detail_screen_offstreet_action_title), state.tollingState.isAnprEnabled) {
            viewModel.handleEvent(ParkingEvent.OnOffstreetSwitchChanged(it))
        }
        if (state.loadingState.shouldShowTollingConfiguration) {
            SwitchRow(stringResource(R.string.licenseplate_detail_screen_tolling_action_title), state.tollingState.isTollingEnabled) {
                viewModel.handleEvent(ParkingEvent.OnTollSwitchChanged(it))
            }
        }
        if (state.loadingState.shouldShowTemporaryVehicleConfiguration) {
            SwitchRow(stringResource(R.string.temporary_license_plate_info_view), state.temporaryVehicleState.enabled) {
                viewModel.handleEvent(ParkingEvent.OnTemporaryVehicleSwitchChanged(it))
            }
            // The date button appears only once a date is set, and it shows the date part in
            // LocalDate.toString's year-month-day form.
            state.temporaryVehicleState.temporaryVehicleModalDate?.let { date ->
                TextButton(onClick = { viewModel.handleEvent(ParkingEvent.OnOpenDatePickerClicked) }) {
                    Text(stringResource(R.string.vehicle_expiry_indication_on_date, date.toLocalDate().toString()))
                }
            }
        }
        // Every save goes through OnSaveClicked, and formErrors in the next state marks the fields
        // that are missing.
        AppButton(
            text = stringResource(R.string.save),
            onClick = { viewModel.handleEvent(ParkingEvent.OnSaveClicked) },
            modifier = Modifier.fillMaxWidth(),
            isLoading = state.loadingState.isLoading,
        )
        if (state.loadingState.shouldShowDeleteButton) {
            TextButton(onClick = { viewModel.handleEvent(ParkingEvent.OnDeleteClicked) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.general_delete), color = AppColors.Error.main)
            }
        }
    }

    // The delete dialog stays open until the view model clears dialogState after a confirm or a
    // dismiss.
    state.dialogState?.let { dialog ->
        ConfirmDialog(
            text = stringResource(R.string.license_plates_delete_confirmation_title, dialog.plateNumber),
            confirm = stringResource(R.string.license_plates_delete_confirmation_delete),
            onConfirm = { viewModel.handleEvent(ParkingEvent.OnDeleteConfirmed) },
            onDismiss = { viewModel.handleEvent(ParkingEvent.OnDeleteDismissed) },
        )
    }
    // The stored callbacks are passed back inside the events instead of being called here, so the
    // view model decides when they run.
    state.tollingState.warningDialog.takeIf { it.show }?.let { dialog ->
        ConfirmDialog(
            text = stringResource(R.string.offstreet_information_box_description),
            confirm = stringResource(R.string.general_ok),
            onConfirm = { viewModel.handleEvent(ParkingEvent.OnAnprWarningDialogPositiveActionClicked(dialog.onConfirm)) },
            onDismiss = { viewModel.handleEvent(ParkingEvent.OnAnprWarningDialogNegativeActionClicked(dialog.onDismiss)) },
        )
    }
    if (state.temporaryVehicleState.showWarning) {
        ConfirmDialog(
            text = stringResource(R.string.temporary_license_plate_enabled_confirmation_dialog),
            confirm = stringResource(R.string.general_ok),
            onConfirm = { viewModel.handleEvent(ParkingEvent.OnTemporaryVehicleWarningDialogPositiveActionClicked) },
            onDismiss = { viewModel.handleEvent(ParkingEvent.OnTemporaryVehicleWarningDialogNegativeActionClicked) },
        )
    }
    // Confirming sends the event and navigates to payment methods straight away, without waiting
    // for the view model.
    if (state.paymentMethodNotEligibleDialog != null) {
        ConfirmDialog(
            text = stringResource(R.string.payment_method_not_eligible_description),
            confirm = stringResource(R.string.general_select_payment_method),
            onConfirm = {
                viewModel.handleEvent(ParkingEvent.OnPaymentMethodNotEligibleDialogPositiveActionClicked)
                onNavigateToPaymentMethods()
            },
            onDismiss = { viewModel.handleEvent(ParkingEvent.OnPaymentMethodNotEligibleDialogNegativeActionClicked) },
        )
    }
    // The sheet state uses the same dialog, with the telco error text and its own events, and also
    // navigates to payment methods on confirm.
    if (state.sheetState != null) {
        ConfirmDialog(
            text = stringResource(R.string.offstreet_license_plate_telco_error_dialog),
            confirm = stringResource(R.string.general_select_payment_method),
            onConfirm = {
                viewModel.handleEvent(ParkingEvent.OnPaymentMethodNotEligibleSheetPositiveActionClicked)
                onNavigateToPaymentMethods()
            },
            onDismiss = { viewModel.handleEvent(ParkingEvent.OnPaymentMethodNotEligibleSheetNegativeActionClicked) },
        )
    }
    if (state.temporaryVehicleState.pickDate) {
        // Keyed on Unit, the picker opens once while pickDate stays true. If pickDate goes false
        // and then true again, the effect leaves and re-enters composition and the picker opens
        // again.
        LaunchedEffect(Unit) {
            val today = Calendar.getInstance()
            // Calendar months count from 0, hence month + 1, and the time is fixed at 23:59, the
            // last minute of the picked day. Picking day 5 of month index 2 gives 23:59 on the 5th
            // of March. The picker opens on today's date.
            DatePickerDialog(context, { _, year, month, day ->
                viewModel.handleEvent(ParkingEvent.OnTemporaryVehicleDatePicked(LocalDateTime.of(year, month + 1, day, 23, 59)))
            }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).apply {
                // Only a cancel is reported here; a picked date goes through the date callback
                // above.
                setOnCancelListener { viewModel.handleEvent(ParkingEvent.OnTemporaryVehicleDateDialogCancelled) }
            }.show()
        }
    }
}

@Composable
private fun SelectorRow(title: String, value: String?, isError: Boolean, onClick: () -> Unit) {
    // A null value shows "-", and the title turns to the error colour when isError is true.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(title, style = AppTheme.typography.caption, color = if (isError) AppColors.Error.main else AppColors.text)
        Text(value ?: "-", style = AppTheme.typography.body)
    }
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onChanged: (Boolean) -> Unit) {
    // The whole row is toggleable and the Switch has no handler of its own, so a tap anywhere
    // flips it once and reports the new value.
    Row(modifier = Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onChanged), verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = Modifier.weight(1f), style = AppTheme.typography.body)
        Switch(checked = checked, onCheckedChange = null)
    }
}

@Composable
private fun ConfirmDialog(text: String, confirm: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside the dialog, back and the cancel button all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.general_cancel)) } },
    )
}


/** Koin module of the vehicle screens; the view models take the host's [NavigationManager] as parameter. */
val licensePlatesModule = module {
    // The Retrofit service is a single. Everything else is a factory, so each view model gets
    // fresh interactors and sources.
    single<LicensePlatesService> { get<Retrofit>().create(LicensePlatesService::class.java) }
    factory<PermitUseCase> { LicensePlatesNetworkSource(get(), get(), ApiClientWrapper(get())) }
    factory<LicensePlatesStorageSource> { LicensePlatesDbStorageSource(get()) }
    factory { CountryCodeProvider() }
    factory { CountryCodesRepository() }
    // Dispatchers.IO is fixed here, so the list call always runs off the main thread.
    factory { GetLicensePlatesInteractor(get(), get(), Dispatchers.IO) }
    factory { SaveLicensePlateToStorageInteractor(get()) }
    factory { GetLicensePlateFromStorageInteractor(get()) }
    factory { AddLicensePlateInteractor(get()) }
    factory { UpdateLicensePlateInteractor(get()) }
    factory { DeleteLicensePlateInteractor(get()) }
    factory { UpdateTollSubscriptionInteractor(get()) }
    factory { GetCustomerFromCacheInteractor(get()) }
    // params.get() takes the host's NavigationManager from the parameters passed when the view
    // model is created. The other arguments come from the container by type in constructor order,
    // so a change to the constructor needs matching get() calls here.
    viewModel { params -> LicensePlatesOverviewViewModel(params.get(), get(), get(), get(), get(), Dispatchers.IO) }
    viewModel { params ->
        LicensePlateDetailViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), Dispatchers.IO)
    }
}
