/*
 * Holds two composable lambdas as single shared instances: an OK button label read from string
 * resources, and a tinted dialog icon whose null description marks it as decorative for
 * accessibility.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import marlon.mobilefor_4411.R

internal object ComposableSingletons {
    val okButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.general_ok))
    }

    val dialogIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.DialogIcon,
            contentDescription = null,
            tint = AppColors.iconTint,
        )
    }
}
