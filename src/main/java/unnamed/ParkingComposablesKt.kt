/*
 * Draws a tappable license plate card. EditableStateItem maps the plate's kind to a display
 * scheme, then puts the plate, an optional alias and an optional edit button on the left, and a
 * parking status tag and a date tag on the right. Private helpers draw one piece each, mostly
 * through tagLayout with different sizes, borders and colors. Tapping the card or the edit button
 * passes the same LicensePlate2 back to the caller's callbacks.
 */
package unnamed

import marlon.mobilefor_4411.R
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

/**
 * Composable for displaying parking status with appropriate icon and text
 */
@Composable
private fun ParkingStatusCard(
    hasHighwayPermit: Boolean?,
    hasParkingAuthorisation: Boolean?
) {
    // Null counts as false here, so a null permit with a true authorisation still makes the tag
    // active.
    val isActive = (hasHighwayPermit == true || hasParkingAuthorisation == true)

    // Only recalculate colors when needed
    val colors by remember(isActive) {
        mutableStateOf(
            if (isActive) {
                val activeText = ColumnStyle.Positive.highSalience
                val activeBg = ColumnStyle.Neutral.surface
                activeText to activeBg
            } else {
                val inactiveText = ColumnStyle.Neutral.lowSalience
                val inactiveBg = ColumnStyle.Neutral.surface
                inactiveText to inactiveBg
            }
        )
    }

    val statusText = stringResource(
        if (isActive) R.string.anpr_license_plates_active_label
        else R.string.garages_settings_provider_status_inactive
    )
    // Get icon based on parking status
    val icon = when {
        hasHighwayPermit == true && hasParkingAuthorisation == true ->
            R.drawable.ic_camera

        // Needs an explicit false: a true permit with a null authorisation skips this branch and
        // the next, and falls to the camera icon.
        hasHighwayPermit == true && hasParkingAuthorisation == false ->
            R.drawable.ic_highway

        // Reached when authorisation is true and the permit is false or null.
        hasParkingAuthorisation == true ->
            R.drawable.ic_offstreet_parking_garage

        else -> {
            // Covers every remaining combination, including the case where neither flag is true.
            R.drawable.ic_camera
        }
    }
    // isOutline follows the active state, so active and inactive tags differ in outline as well as
    // in text color.
    tagLayout(icon = ImageVector.vectorResource(id = icon),
        text = statusText,
        textColor = colors.first,
        backgroundColor = colors.second,
        showBorder = true,
        isOutline = isActive,
        size = TagSize.SMALL)
}

/**
 * Static text title for the card
 */
@Composable
private fun TitleText(alias: String) {
    Text(
        text = alias,
        style = AppTheme.typography.body,
        color = ColumnStyle.Neutral.secondary
    )
}

/**
 * Edit button displayed on the card
 */
@Composable
private fun EditButton(
    onClick: () -> Unit
) {
    // The edit tag is BIG and has no border, unlike the small bordered status and date tags.
    tagLayout(text = stringResource(R.string.general_edit),
        textColor = ColumnStyle.Accent.primary,
        backgroundColor = ColumnStyle.Neutral.surface,
        showBorder = false,
        isOutline = true,
        onPress = onClick,
        size = TagSize.BIG)
}

/**
 * Rendering for a license plate state item
 */
@Composable
fun EditableStateItem(
    modifier: Modifier = Modifier,
    state: LicensePlate2,
    onClick: (LicensePlate2) -> Unit,
    onEdit: ((LicensePlate2) -> Unit)? = null
) {

    // Keyed on kind, so the scheme is recomputed only when the kind changes; the when covers all
    // three kinds without an else.
    val scheme by remember(state.kind) {
        mutableStateOf(
            when (state.kind) {
                Kind.BE -> MutableLoadingState.Belgian
                Kind.NL -> MutableLoadingState.Dutch
                Kind.UNKNOWN -> MutableLoadingState.Unknown
            }
        )
    }

    // Remembered against both onClick and state, so the Surface keeps the same click lambda until
    // either one changes.
    val handleClick = remember(onClick, state) { { onClick(state) } }
    Surface(
        onClick = handleClick,
        modifier = modifier,
        shape = AppTheme.shapes.medium,
        color = ColumnStyle.Neutral.surface,
        shadowElevation = 0.dp,
        interactionSource = remember { MutableInteractionSource() },
    ) {
        // Intrinsic height lets both columns share the tallest child's height
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left column - plate, alias and edit button
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                RenderParkingState(scheme, state.plateNumber, state.plateLabel)
                // A null or empty alias hides the title row entirely.
                if (!state.alias.isNullOrEmpty()) {
                    TitleText(state.alias)
                }
                // The edit button appears only when the caller passes onEdit.
                if (onEdit != null) {
                    EditButton(onClick = { onEdit(state) })
                }
            }

            // Right column - parking status and date
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // The status tag is hidden only when both flags are null; a single false still
                // shows an inactive tag.
                if (state.hasHighwayPermit != null || state.hasParkingAuthorisation != null) {
                    ParkingStatusCard(
                        hasHighwayPermit = state.hasHighwayPermit,
                        hasParkingAuthorisation = state.hasParkingAuthorisation
                    )
                }

                // No date tag is drawn when formattedDate is null.
                state.formattedDate?.let { DateItem(it) }
            }
            // The expand icon sits outside both columns as the last item in the row.
            Icon(
                AppIcons.Default.Expand,
                contentDescription = null,
                modifier = Modifier.size(IconDimensions.medium),
                tint = ColumnStyle.Neutral.lowSalience
            )
        }
    }
}

/**
 * Composable for displaying the formatted date
 */
@Composable
private fun DateItem(
    formattedDate: String
) {
    tagLayout(icon = ImageVector.vectorResource(id = R.drawable.ic_car_temp),
        text = formattedDate,
        textColor = ColumnStyle.Neutral.secondary,
        backgroundColor = ColumnStyle.Neutral.surface,
        showBorder = true,
        isOutline = false,
        size = TagSize.SMALL)
}
