/*
 * Renders a session record as a tappable card. RibbonCard takes the card color from the session
 * type and shows the record's optional header date above the card. It then fills three slots,
 * header, middle and footer, from the same record and returns that record through the click
 * callback. The header slot builds a title, a second line and a caption for each record subtype.
 * The middle slot adds rows for time, trip, passengers, vehicle and payment, each shown only when
 * its value is non-null. The two SessionType extensions give the color and icon, and RibbonCard
 * and the header both use them, so the card and its header always share one color.
 */
package unnamed

import marlon.mobilefor_4411.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

/**
 * Shows a bold title in the brand color, with the caption as a neutral subtitle. A second,
 * non-bold row appears only when string is non-null, so a Parking record, which passes null, gets
 * a single row.
 */
@Composable
internal fun ribbonCardHeader(
    brandColor: Color,
    leadingIcon: ImageVector,
    title: String,
    string: String?,
    caption: String? = null,
) {
    Mf4411RibbonCardHeader(Modifier.fillMaxWidth(), leadingIcon) {
        ListItem(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            subtitle = caption,
            titleColor = brandColor,
            bold = true,
            subtitleColor = BrandColors.Neutral.text,
        )
        if (string != null) {
            ListItem(
                modifier = Modifier.fillMaxWidth(),
                title = string,
                titleColor = BrandColors.Neutral.text,
                bold = false,
            )
        }
    }
}

/**
 * The modifier applies only to the inner card; the surrounding Column always fills the width. The
 * date label lives outside the card slots, so the card's background does not cover it.
 */
@Composable
internal fun RibbonCard(
    modifier: Modifier = Modifier,
    state: SessionRecord,
    onSessionClicked: (SessionRecord) -> Unit,
) {


    val brandColor = state.sessionType.transportTypeColor()

    Column(modifier = Modifier.fillMaxWidth()) {
        // A null headerDate draws nothing, including the label's vertical padding.
        state.headerDate?.let {
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 12.dp),
                color = BrandColors.Neutral.text,
                style = AppTheme.typography.tagTextStyle
            )
        }
        Mf4411RibbonCard(
            modifier = modifier,
            backgroundColor = brandColor,
            headerContent = { ribbonCardForState(state) },
            bodyContent = { ribbonCardMiddle(state) },
            footerContent = { ribbonCardFooter(state) },
            onClick = { onSessionClicked(state) },
        )
    }
}

@Composable
private fun ribbonCardFooter(state: SessionRecord) {


    // The total is shown as the subtitle under the localized Total label, with the coins icon.
    Mf4411RibbonCardFooter(modifier = Modifier.fillMaxWidth()) {
        ListItem(
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = ImageVector.vectorResource(R.drawable.ic_coins),
            title = stringResource(R.string.Total),
            subtitle = state.total
        )
    }
}

@Composable
private fun ribbonCardForState(state: SessionRecord) {
    val brandColor = state.sessionType.transportTypeColor()
    val iconRes = state.sessionType.transportTypeIcon()

    // Unknown maps to empty strings, not null. Because "" is not null, ribbonCardHeader still
    // draws its second row, just with empty text.
    val (leftColumnTitle: String, rightColumnTitle: String?) = when (val data = state) {
        is SessionRecord.ParkingGarage -> (data.title to data.subtitle)
        is SessionRecord.Parking -> (data.title to null)
        is SessionRecord.Tolling -> (data.title to data.subtitle)
        is SessionRecord.Train -> (data.title to stringResource(R.string.public_transport_company_train_belgium))
        is SessionRecord.Ticketing -> {
            // This when is used as an expression, so it must cover every ticket code; a new code
            // will not compile until it is mapped to a string here.
            val ticketTypeRes = when (data.ticketType) {
                SessionDetailsModel.TicketingSessionModel.TicketTypeCode.MT60 -> R.string.de_lijn_mt60_ticket
                SessionDetailsModel.TicketingSessionModel.TicketTypeCode.MLT60 -> R.string.de_lijn_mlt60_ticket
            }
            (stringResource(ticketTypeRes) to
                    stringResource(R.string.public_transport_company_bus_belgium))
        }
        is SessionRecord.Unknown -> ("" to "")
    }

    // Keyed on the whole record, so the caption is recomputed whenever the record changes,
    // including when another record of the same type arrives.
    val rightColumn: String? = remember(state) {
        // ParkingGarage and Unknown have no caption, so their header title has no subtitle.
        when (val data = state) {
            is SessionRecord.Train -> data.caption
            is SessionRecord.Parking -> data.caption
            is SessionRecord.ParkingGarage -> null
            is SessionRecord.Ticketing -> data.caption
            is SessionRecord.Tolling -> data.caption
            is SessionRecord.Unknown -> null
        }
    }

    ribbonCardHeader(
        brandColor = brandColor,
        leadingIcon = ImageVector.vectorResource(iconRes),
        title = leftColumnTitle,
        string = rightColumnTitle,
        caption = rightColumn
    )

    // Only Train records get an extra header row, below a divider, showing departure and arrival
    // side by side in the brand color.
    if (state is SessionRecord.Train) {
        HorizontalDivider()
        Mf4411RibbonCardHeader(modifier = Modifier.fillMaxWidth()) {
            TwoLineLabel(brandColor, state.departure, state.arrival)
        }
    }
}

@Composable
private fun ribbonCardMiddle(state: SessionRecord) {
    // Each row's value is held in remember keyed on the record, so it is rebuilt whenever a
    // different record is passed.
    Mf4411RibbonCardMiddle(Modifier.fillMaxWidth(), middleIcon(IconSet.default)) {
        val time by remember(state) {
            mutableStateOf(
                when (val data = state) {
                    is SessionRecord.Train -> data.time
                    is SessionRecord.Parking -> data.time
                    is SessionRecord.ParkingGarage -> data.time
                    is SessionRecord.Ticketing -> data.time
                    is SessionRecord.Tolling -> data.time
                    is SessionRecord.Unknown -> null
                }
            )
        }
        time?.let {
            ListItem(modifier = Modifier.fillMaxWidth(), leadingIcon = ImageVector.vectorResource(R.drawable.ic_clock), title = it)
        }
        // These strings are read here, outside remember, because stringResource is a composable
        // call and remember's calculation lambda does not allow composable calls.
        val tripTypes = stringResource(R.string.session_detail_trip_single)
        val tripTypesRound = stringResource(R.string.session_detail_trip_roundtrip)
        val tripTypeClass = stringResource(R.string.session_detail_first_class_short)
        val tripTypeClassSec: String = stringResource(R.string.session_detail_second_class_short)
        val trip by remember(state) {
            mutableStateOf(
                if (state is SessionRecord.Train) {
                    // For a RETURN trip in SECOND class the text is the round-trip string, " - ",
                    // then the short second-class string. An UNKNOWN value becomes "", so UNKNOWN
                    // with FIRST yields " - " followed by the first-class string.
                    val tripType = when (state.tripType) {
                        TripType.SINGLE -> tripTypes
                        TripType.RETURN -> tripTypesRound
                        TripType.UNKNOWN -> ""
                    }
                    val tripClass = when (state.travelClass) {
                        TravellerClass.FIRST -> tripTypeClass
                        TravellerClass.SECOND -> tripTypeClassSec
                        TravellerClass.UNKNOWN -> ""
                    }
                    "$tripType - $tripClass"
                } else null
            )
        }
        trip?.let {
            ListItem(modifier = Modifier.fillMaxWidth(), leadingIcon = ImageVector.vectorResource(R.drawable.ic_ticket), title = it)
        }
        // Only Train and Ticketing records carry passengers; every other subtype hides this row.
        val ticketType by remember(state) {
            mutableStateOf(
                when (val data = state) {
                    is SessionRecord.Train -> data.passengers
                    is SessionRecord.Ticketing -> data.passengers
                    else -> null
                }
            )
        }
        ticketType?.let {
            ListItem(modifier = Modifier.fillMaxWidth(), leadingIcon = ImageVector.vectorResource(R.drawable.ic_user), title = it)
        }
        // Only Parking, Tolling and ParkingGarage records carry a vehicle; every other subtype
        // hides this row.
        val tripMode by remember(state) {
            mutableStateOf(
                when (val data = state) {
                    is SessionRecord.Parking -> data.vehicle
                    is SessionRecord.Tolling -> data.vehicle
                    is SessionRecord.ParkingGarage -> data.vehicle
                    else -> null
                }
            )
        }
        tripMode?.let {
            ListItem(modifier = Modifier.fillMaxWidth(), leadingIcon = ImageVector.vectorResource(R.drawable.ic_car), title = it)
        }
        // This value is not remembered; paymentMeanText runs on every composition, and a null
        // payment mean skips the row.
        val paymentMeans = state.paymentMean?.let { paymentMeanText(it) }
        paymentMeans?.let {
            ListItem(modifier = Modifier.fillMaxWidth(), leadingIcon = ImageVector.vectorResource(R.drawable.ic_credit_card), title = it)
        }
    }
}

/**
 * PARKING and ANPR share the parking color, while UNKNOWN falls back to the neutral text color.
 */
internal fun SessionType.transportTypeColor(): Color = when (this) {
    SessionType.PARKING, SessionType.ANPR -> BrandColors.Parking.primary
    SessionType.TICKETING -> BrandColors.Ticketing.primary
    SessionType.NMBS -> BrandColors.Train.primary
    SessionType.ANPR_TOLLING -> BrandColors.Tolling.primary
    SessionType.UNKNOWN -> BrandColors.Neutral.text
}

@DrawableRes
internal fun SessionType.transportTypeIcon(): Int = when (this) {
    SessionType.PARKING -> R.drawable.ic_parking_meter_square
    SessionType.TICKETING -> R.drawable.ic_bus_small
    SessionType.NMBS -> R.drawable.ic_train_small
    SessionType.ANPR -> R.drawable.ic_offstreet_parking_garage
    SessionType.ANPR_TOLLING -> R.drawable.ic_highway
    SessionType.UNKNOWN -> R.drawable.ic_parking_meter_square
}
