/*
 * Renders a full-width list item for choosing a country. It shows the country's name, or the
 * placeholder when there is none, and uses the hint text style in that case. It falls back to a
 * world icon when the provider gives no icon.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

@Composable
fun CountryIcon(
    country: Country?,
    countryIconProvider: (Country?) -> Int?,
    placeholder: String = stringResource(StringResources.pro_account_plates_create_vehicle_country_placeholder),
    centered: Boolean = false,
    onClick: () -> Unit,
) {
    // Keyed on country, so the provider runs again only when the country changes. A resource id of
    // 0 is treated like null, meaning no icon.
    val countryIconResId by remember(country) {
        mutableStateOf(countryIconProvider(country)?.takeIf { it != 0 })
    }

    val imageType = when (country?.name == null) {
        true -> AppColors.Text.hint()
        else -> AppColors.Text.value()
    }

    val title = country?.name ?: placeholder

    val align = when (centered) {
        true -> ItemAlignment.center()
        else -> ItemAlignment.start()
    }

    listItemBody(
        modifier = Modifier.fillMaxWidth(),
        align = align,
        title = title,
        titleStyle = imageType,
        // Fallback icon when the country has no icon of its own
        resId = if (countryIconResId == null) ImageVector.vectorResource(DrawableResources.ic_world) else null,
        drawableId = countryIconResId,
        color = lt.a(Bl0.a_4.a()),
        onClick = onClick,
    )
}
