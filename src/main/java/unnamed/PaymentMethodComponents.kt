/*
 * Compose pieces of the payment method screen, drawn with shared colours and the app's string
 * resources. The pieces are a header, a loading spinner, a notice about transaction-only billing
 * that can lay out in either direction, and a dialog about phone-bill payment. None of them holds
 * state. The dialog reports closing only through its callback, so the caller decides when it
 * leaves the composition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import marlon.mobilefor_4411.R

/** Colours of the payment method cards. */
object ColorsHolder {
    /**
     * The shared accent colour; LoadingIndicator uses it as its default.
     */
    val primary = Color(0xFF1976D2)
    val textPrimary = Color(0xFF1B2A47)
    val textSecondary = Color(0xFF697074)
    val almostExpired = Color(0xFFFF8C00)
    val expired = Color(0xFFD32F2F)

    /**
     * Holds the same value as textPrimary, kept under a separate name for text.
     */
    object Text {
        val default = Color(0xFF1B2A47)
    }

    /**
     * Holds the same value as primary, kept under a separate name for borders.
     */
    object Border {
        val default = Color(0xFF1976D2)
    }
}

/** Layout direction of the transaction-based billing notice. */
enum class Orientation { Horizontal, Vertical }

/** Applies [ifTrue] when [condition] holds, else [ifFalse]. */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier = if (condition) ifTrue() else ifFalse()

/**
 * A fixed-size circular spinner, 30dp in the accent colour unless the caller overrides them.
 */
@Composable
fun LoadingIndicator(size: Dp = 30.dp, color: Color = ColorsHolder.primary) {
    CircularProgressIndicator(modifier = Modifier.size(size), color = color)
}

/** Section title above the customer's current payment method. */
@Composable
fun PaymentMethodHeader() {
    // Kotlin's uppercase() ignores the device locale, so the header text is upper-cased the same
    // way on every device.
    Text(
        modifier = Modifier.padding(start = 14.dp, top = 8.dp, bottom = 14.dp),
        text = stringResource(id = R.string.confirm_payment_method).uppercase(),
        style = TextStyle(color = ColorsHolder.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.W500)
    )
}

/** Notice that only the transaction cost is billed with the methods offered. */
@Composable
fun TransactionBasedBilling(orientation: Orientation) {
    // Both layouts reuse this one lambda, so the title and description always show the same texts
    // and styles.
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.tele_sign_limited_payment_methods_title),
            style = TextStyle(color = ColorsHolder.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.W700)
        )
        Text(
            text = stringResource(id = R.string.tele_sign_limited_payment_methods_description),
            style = TextStyle(color = ColorsHolder.textSecondary, fontSize = 14.sp)
        )
    }
    when (orientation) {
        // Title and description sit side by side with an 8dp gap, inside 14dp padding.
        Orientation.Horizontal -> Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) { content() }
        // Stacked vertically with no spacing between the texts, inside the same 14dp padding.
        Orientation.Vertical -> Column(modifier = Modifier.fillMaxWidth().padding(14.dp)) { content() }
    }
}

/** Explains why the phone bill can or cannot be used. */
@Composable
fun TelcoDialog(
    mainCopy: String,
    title: String? = null,
    subTitle: String,
    onClose: () -> Unit,
) {
    // A tap outside the dialog and the close button both call onClose. The dialog stays up as long
    // as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(id = R.string.general_close)) } },
        title = { Text(mainCopy) },
        text = {
            Column {
                // mainCopy fills the dialog's title slot, while this title is an optional bold
                // line in the body. When it is null, only subTitle is shown.
                title?.let { Text(it, style = TextStyle(fontWeight = FontWeight.W700)) }
                Text(subTitle)
            }
        }
    )
}
