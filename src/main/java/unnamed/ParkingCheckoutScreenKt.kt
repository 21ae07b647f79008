/*
 * Builds the parking checkout form from five view models, reading LiveData with observeAsState,
 * flows with collectAsState, and one Compose state by delegation, then lays out vehicle, payment,
 * label, parking-option and notification rows. User actions go back in three ways: as
 * CheckoutBottomSheetEvent values sent to viewModel.onEvent, as a direct write to the customer
 * LiveData, or as calls to the navigation and permission lambdas the caller supplies.
 * IconTitleRow, FreeSessionAndDayTicketOptions and NotificationSwitchRow take everything they show
 * from their parameters. The only exception is that the option row keeps remembered copies of the
 * location flags.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.features.checkout.billing.CustomerPicker
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R

/**
 * Holds no state of its own, so every row re-renders from the view models' current values on
 * recomposition. Rows come in a fixed order: the optional Handi2Park checkbox, vehicle, payment,
 * labels for pro customers, then the location-dependent options and the notification reminder.
 */
@Composable
fun ParkingCheckoutSection(
    viewModel: ParkingViewModel2,
    tariffsViewModel: CheckoutTariffsViewModel,
    customerPropertyViewModel: CustomerPropertyViewModel,
    licensePlateSessionPropertyViewModel: LicensePlateViewModel,
    labelSessionPropertyViewModel: LabelSessionPropertyViewModel,
    navigateToLicensePlateScreen: () -> Unit,
    navigateToPaymentMethodScreen: () -> Unit,
    navigateToLabelsScreen: () -> Unit,
    onHeightChanged: () -> Unit,
    launchNotificationsPermission: () -> Unit
) {
    val context = LocalContext.current
    val isBillingSelected by customerPropertyViewModel.isBillingSelected
    // Kept as a State object and read through .value in three places: the billing title, the
    // picker's current choice and the pro check below.
    val selectedCustomer = customerPropertyViewModel.customer.observeAsState()
    val licensePlateState by licensePlateSessionPropertyViewModel.preferredVehicle.observeAsState()
    val checkoutBottomSheetViewState by viewModel.state.collectAsState()
    val tariffsUiState by tariffsViewModel.tariffs.collectAsState()

    // conditional gets two padding blocks that both set 16 dp on the sides and differ only in the
    // 16 dp bottom padding. hasTariffs picks between them.
    Column(
        modifier = Modifier
            .conditional(
                tariffsUiState.hasTariffs,
                { padding(start = 16.dp, end = 16.dp) },
                { padding(start = 16.dp, end = 16.dp, bottom = 16.dp) }
            )
            .onSizeChanged {
                // Runs on every size change, including the first measured size, and does not pass
                // the new size on. Rows that expand or shrink below fire it repeatedly while they
                // animate.
                onHeightChanged()
            }
    ) {
        // The checkbox and its 8 dp spacer are composed only for eligible sessions. A toggle is
        // sent as Handi2ParkCheckedChanged, and the box shows the new value only once
        // state.pmrEnabled changes.
        if (checkoutBottomSheetViewState.isPmrEligible) {
            LabelCheckbox(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                label = stringResource(id = R.string.handi2park_parking_checkout_checkbox_label),
                onCheckedChange = { enabled ->
                    viewModel.onEvent(CheckoutBottomSheetEvent.Handi2ParkCheckedChanged(enabled))
                },
                checked = checkoutBottomSheetViewState.pmrEnabled,
                enabled = checkoutBottomSheetViewState.pmrEnabled,
                warning = stringResource(id = R.string.handi2park_parking_checkout_warning)
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
        // With no preferred vehicle, the title falls back to the add-vehicle text, the subtitle is
        // null and enabled is true, so IconTitleRow draws the error border and error-coloured
        // title. With a vehicle, its number is the title and its name the subtitle.
        IconTitleRow(
            icon = painterResource(id = R.drawable.ic_car),
            title = licensePlateState?.number ?: stringResource(id = R.string.add_new_vehicle),
            subtitle = licensePlateState?.name,
            enabled = licensePlateState == null,
            onClick = {
                navigateToLicensePlateScreen()
            }
        )

        // Same highlight rule as the vehicle row, but driven by isBillingSelected. When it is
        // true, the row shows the add-payment-method text in error colour. When it is false, the
        // row shows the customer's billing title, or the personal-payment fallback if no customer
        // is set.
        IconTitleRow(
            icon = painterResource(R.drawable.ic_credit_card),
            title = if (isBillingSelected) {
                stringResource(id = R.string.add_payment_method)
            } else {
                selectedCustomer.value?.getBillingTitle(context) ?: stringResource(R.string.select_personal_payment_method)
            },
            subtitle = null,
            enabled = isBillingSelected,
            onClick = {
                CustomerPicker.showCustomerPicker(
                    context,
                    customerPropertyViewModel.customers.value,
                    selectedCustomer.value
                ) { result, customer ->
                    when (result) {
                        // Writing the chosen customer to the LiveData makes selectedCustomer emit,
                        // which recomputes the payment title and the pro check below. Any result
                        // other than these two branches leaves state unchanged.
                        CustomerPicker.PaymentResult.SUCCESS -> {
                            customerPropertyViewModel.customer.value = customer
                        }
                        CustomerPicker.PaymentResult.OPEN_PAYMENT_METHOD_ACTIVITY -> navigateToPaymentMethodScreen()
                    }
                }
            }
        )

        // Keyed on the customer type, so the flag is recomputed only when the type changes. The
        // comparison is exact: a null customer or any type other than pro gives false.
        val isProCustomer by remember(selectedCustomer.value?.type) {
            mutableStateOf(selectedCustomer.value?.type == "pro")
        }

        AnimatedVisibility(
            visible = isProCustomer,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // Observed inside the animated block, so label changes are collected only while this
            // row is composed, that is, while visible or animating out.
            val selectedLabels = labelSessionPropertyViewModel.selectedLabels.observeAsState()
            val labels = selectedLabels.value
            // A null list and an empty list both fall back to the add-label text; only a non-empty
            // list is passed to formatLabelNames.
            IconTitleRow(
                icon = painterResource(R.drawable.ic_label),
                title = if (!labels.isNullOrEmpty())
                    formatLabelNames(labels) else
                    stringResource(R.string.labels_create_label_dialog_add_button_title),
                onClick = {
                    navigateToLabelsScreen()
                }
            )
        }

        val selectedLocation = checkoutBottomSheetViewState.selectedLocation
        // Without a selected location, neither the parking options nor the notification reminder
        // is composed. With one, the options also need parkingOptionsDisabled to be false, and
        // parkingOptionsVisible then animates them in and out.
        if (selectedLocation != null) {
            if (!checkoutBottomSheetViewState.parkingOptionsDisabled) {
                AnimatedVisibility(visible = checkoutBottomSheetViewState.parkingOptionsVisible) {
                    FreeSessionAndDayTicketOptions(
                        parkingLocation = selectedLocation,
                        freeSessionChecked = checkoutBottomSheetViewState.freeSessionEnabled,
                        onFreeSessionCheckedChanged = {
                            viewModel.onEvent(CheckoutBottomSheetEvent.FreeSessionCheckedChanged(it))
                        },
                        dayTicketChecked = checkoutBottomSheetViewState.dayTicketEnabled,
                        onDayTicketCheckedChanged = {
                            viewModel.onEvent(CheckoutBottomSheetEvent.DayTicketCheckedChanged(it))
                        },
                        freeMinutes = {
                            // The tariffs state is read, but no free minutes are returned
                            tariffsUiState.let { null }
                        }
                    )
                }
            }

            // True only when all three session notification preferences are off. A single enabled
            // preference, for example the recurring one, makes this false.
            val allSessionNotificationsDisabled =
                !SharedPrefUtil.SESSION_RECURRING_NOTIFICATION_ENABLED.getBoolean(context) &&
                    !SharedPrefUtil.SESSION_NEAR_END_NOTIFICATION_ENABLED.getBoolean(context) &&
                    !SharedPrefUtil.SESSION_ENDED_NOTIFICATION_ENABLED.getBoolean(context)

            // Visible while the reminder counter is below 3 and notifications are either not
            // allowed or all off. Example: counter 2, notifications allowed and ended notification
            // on gives false, so the row is hidden; a counter of 3 hides it whatever else holds.
            // Preferences are read during composition, not observed, so a change shows only when
            // this block recomposes for another reason.
            AnimatedVisibility(
                visible = SharedPrefUtil.PARKING_SESSION_REMINDER_COUNTER.getInt(context) < 3 &&
                    (!checkoutBottomSheetViewState.notificationsAllowed || allSessionNotificationsDisabled),
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                NotificationSwitchRow(
                    enabled = checkoutBottomSheetViewState.sessionNotificationsReminderEnabled,
                    checked = checkoutBottomSheetViewState.currentNotificationPermission,
                    onSwitchChanged = {
                        viewModel.onEvent(CheckoutBottomSheetEvent.SessionReminderNotificationEnabled(it))
                    },
                    launchNotificationsPermission = launchNotificationsPermission
                )
            }
        }
    }
}

/**
 * Clicks always reach onClick. enabled only adds the error border and the error-coloured title,
 * marking a value the user still has to provide.
 */
@Composable
fun IconTitleRow(
    icon: Painter,
    title: String,
    subtitle: String? = null,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    val colors = ThemeColors.Default
    // Modifier order sets the layout. clickable comes before the 4 dp vertical padding, so that
    // outer gap is tappable too. Background and border come after it and cover only the card. The
    // inner 16 dp by 10 dp padding keeps content off the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .padding(vertical = 4.dp)
            .background(color = colors.background, shape = RoundedCornerShape(3.dp))
            .conditional(
                enabled,
                { border(width = 1.dp, color = ThemeColors.error, shape = RoundedCornerShape(3.dp)) }
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.content
        )

        Icon(
            painter = painterResource(id = R.drawable.vertical_seperator_line),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp),
            tint = colors.content
        )

        // Without a subtitle the title is Medium weight. With one, the title drops to Normal and
        // the subtitle carries Medium, as with a plate number in Normal next to a vehicle name in
        // Medium.
        Text(
            text = title,
            style = TextStyle(
                color = if (enabled) ThemeColors.error else colors.content,
                fontSize = 16.sp,
                fontWeight = if (subtitle == null) FontWeight.Medium else FontWeight.Normal
            )
        )

        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 16.dp),
                style = TextStyle(
                    color = colors.content,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // The weighted spacer takes all remaining width, pinning the arrow to the right edge
        // whatever the text length.
        Spacer(modifier = Modifier.weight(1f))

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = null,
            tint = colors.content
        )
    }
}

/**
 * Shows the free-session checkbox with an optional free-minutes hint, and the day-ticket checkbox,
 * each only when the location offers it. Checked values come from the caller and changes go
 * straight to its callbacks, so the caller's state decides what appears checked. FlowRow with
 * SpaceBetween places the two groups at opposite edges and wraps the second onto a new line when
 * the width runs out.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FreeSessionAndDayTicketOptions(
    parkingLocation: ParkingLocation,
    freeSessionChecked: Boolean,
    onFreeSessionCheckedChanged: (Boolean) -> Unit,
    dayTicketChecked: Boolean,
    onDayTicketCheckedChanged: (Boolean) -> Unit,
    freeMinutes: () -> Int?,
) {
    FlowRow(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Center
    ) {
        // The flag is copied once per location. Passing a ParkingLocation that is not equal to the
        // previous one re-reads it; changes on the same key are not picked up.
        val freeSession by remember(parkingLocation) { mutableStateOf(parkingLocation.freeSession) }

        if (freeSession) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LabelCheckbox(
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    label = stringResource(id = R.string.parking_revamp_free_session_label),
                    onCheckedChange = onFreeSessionCheckedChanged,
                    checked = freeSessionChecked
                )

                // freeMinutes is called during composition on every recomposition of this row. A
                // null result hides the hint, and a number such as 15 is passed as the string
                // argument "15". The inner it?.let is still needed because the captured value is
                // nullable; while fading out after turning null, the content renders nothing.
                freeMinutes().let {
                    AnimatedVisibility(
                        visible = it != null,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        it?.let { minutes ->
                            HintText(
                                modifier = Modifier.padding(start = 4.dp),
                                text = stringResource(id = R.string.tariffs_parkinglocation_sheet_hint_free_minutes, minutes.toString())
                            )
                        }
                    }
                }
            }
        }

        // Same keyed copy as freeSession, but the day-ticket checkbox sits directly in the FlowRow
        // with no hint beside it.
        val dayTicket by remember(parkingLocation) { mutableStateOf(parkingLocation.dayTicket) }

        if (dayTicket) {
            LabelCheckbox(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                label = stringResource(id = R.string.parking_revamp_day_ticket_label),
                onCheckedChange = onDayTicketCheckedChanged,
                checked = dayTicketChecked
            )
        }
    }
}

/**
 * The switch never flips itself. It only calls launchNotificationsPermission or onSwitchChanged,
 * and it shows a new position only when the caller passes a new checked value.
 */
@Composable
fun NotificationSwitchRow(
    enabled: Boolean,
    checked: Boolean,
    onSwitchChanged: (Boolean) -> Unit,
    launchNotificationsPermission: () -> Unit
) {
    val colors = ThemeColors.Default
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .background(color = colors.background, shape = RoundedCornerShape(3.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_notification),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.content
        )

        Text(
            text = stringResource(id = R.string.checkout_bottomsheet_session_notifications_reminder_title),
            modifier = Modifier.padding(start = 12.dp),
            style = TextStyle(
                color = colors.content,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )

        Spacer(modifier = Modifier.weight(1f))

        // The lambda's new-value argument is ignored and !checked is used instead. Example:
        // checked false with enabled false launches the permission request; checked false with
        // enabled true sends true; checked true sends false whatever enabled is, so turning off
        // never asks for permission.
        Switch(
            checked = checked,
            onCheckedChange = {
                // Switching on without permission asks for it first
                if (!checked && !enabled) {
                    launchNotificationsPermission()
                } else {
                    onSwitchChanged(!checked)
                }
            },
            modifier = Modifier
                .size(20.dp)
                .padding(end = 20.dp),
            colors = SwitchDefaults.colors(
                uncheckedTrackColor = ThemeColors.inactive
            )
        )
    }
}
