/*
 * Draws an outlined text field with an optional label above it, styled from the app's theme
 * colors, typography and shapes. The caller owns the text: each edit goes to onTextChanged, and
 * the field only shows what textValue holds. When isFocusable is true the field is read-only and
 * refuses focus, and interactions collected from its interaction source can trigger onClick
 * instead.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * maxLines defaults to no limit. With the colors set here, isError visibly changes only the
 * border, because text, icon and placeholder use the same color in every state.
 */
@Composable
fun labelTextInputField(
    modifier: Modifier = Modifier,
    textValue: String,
    onTextChanged: (String) -> Unit,
    onClick: (() -> Unit)? = null,
    label: String? = null,
    placeholder: String? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    isFocusable: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    leadingIcon: TagIcon? = null,
    errorIconRes: Int? = null,
    trailingIcon: TagIcon? = null
) {
    // Places the label and the field 8 dp apart; with no label the column holds only the field.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        label?.let {
            TagText(
                text = it,
                color = AppColors.Neutral.content,
                style = AppTheme.typography.labelStyle
            )
        }

        // Remembered so one source lives across recompositions; it is passed to the field and
        // collected below, and a new instance would restart the effect keyed on it.
        val interactionSource = remember { MutableInteractionSource() }

        // A read-only field reports its clicks through the interaction source
        if (onClick != null && isFocusable) {
            // Keyed on the source, so collection starts once and ends when the field leaves
            // composition or the condition turns false; if onClick is null or isFocusable is
            // false, nothing listens.
            LaunchedEffect(interactionSource) {
                // collect suspends for the life of the effect, calling onClick for each matching
                // interaction.
                interactionSource.interactions.collect(InteractionEventCollector(onClick))
            }
        }

        // value is always textValue, so typed text appears only after the caller updates it. With
        // isFocusable true the field can be neither edited nor focused. The background uses the
        // outline's shape so their corners match.
        OutlinedTextField(
            value = textValue,
            onValueChange = { newValue -> onTextChanged(newValue) },
            modifier = Modifier
                .fillMaxWidth()
                .focusProperties { canFocus = !isFocusable }
                .background(
                    color = AppColors.Neutral.background,
                    shape = AppTheme.shapes.inputShape
                ),
            enabled = isEnabled,
            readOnly = isFocusable,
            textStyle = AppTheme.typography.inputStyle,
            placeholder = placeholder?.let {
                {
                    // A null placeholder leaves the slot out entirely rather than showing empty
                    // text.
                    TagText(
                        text = it,
                        style = AppTheme.typography.inputStyle
                    )
                }
            },
            leadingIcon = leadingIcon?.let {
                {
                    // A given leadingIcon wins: the image from errorIconRes fills the leading slot
                    // only when leadingIcon is null.
                    TagIconView(
                        icon = it,
                        contentDescription = null,
                        modifier = Modifier.size(IconDimens.iconSize)
                    )
                }
            } ?: errorIconRes?.let {
                {
                    // painterResource loads the drawable by its resource id; every icon shares
                    // IconDimens.iconSize.
                    TagImageView(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier.size(IconDimens.iconSize)
                    )
                }
            },
            trailingIcon = trailingIcon?.let {
                {
                    // The trailing slot stays empty when trailingIcon is null.
                    TagIconView(
                        icon = it,
                        contentDescription = null,
                        modifier = Modifier.size(IconDimens.iconSize)
                    )
                }
            },
            isError = isError,
            maxLines = maxLines,
            interactionSource = interactionSource,
            shape = AppTheme.shapes.inputShape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.Neutral.content,
                unfocusedTextColor = AppColors.Neutral.content,
                errorTextColor = AppColors.Neutral.content,
                cursorColor = AppTheme.colors.accent,
                focusedBorderColor = AppColors.Neutral.secondaryContent,
                unfocusedBorderColor = AppColors.Neutral.outline,
                errorBorderColor = AppColors.Error.main,
                focusedLeadingIconColor = AppColors.Neutral.secondaryContent,
                unfocusedLeadingIconColor = AppColors.Neutral.secondaryContent,
                errorLeadingIconColor = AppColors.Neutral.secondaryContent,
                focusedTrailingIconColor = AppColors.Neutral.secondaryContent,
                unfocusedTrailingIconColor = AppColors.Neutral.secondaryContent,
                errorTrailingIconColor = AppColors.Neutral.secondaryContent,
                focusedPlaceholderColor = AppColors.Neutral.secondaryContent,
                unfocusedPlaceholderColor = AppColors.Neutral.secondaryContent,
                errorPlaceholderColor = AppColors.Neutral.secondaryContent
            )
        )
    }
}
