/*
 * Reusable composable slot lambdas for a label-creation dialog: add and cancel button content and
 * the input field placeholder, each reading its text from string resources.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import marlon.mobilefor_4411.R

object DialogComposables {
  /**
   * maxLines = 1 keeps the add title on one line; the cancel content sets no such limit.
   */
  val addButtonContent: @Composable FillModifier.() -> Unit = {
    TagText(text = stringResource(R.string.labels_create_label_dialog_add_button_title), maxLines = 1)
  }

  val cancelButtonContent: @Composable FillModifier.() -> Unit = {
    TagText(text = stringResource(R.string.general_cancel))
  }

  /**
   * A plain composable rather than a FillModifier extension, with a fixed placeholder style of
   * 14sp regular weight on a 16sp line.
   */
  val inputFieldPlaceholderContent: @Composable () -> Unit = {
    TagText(
      text = stringResource(R.string.labels_create_label_dialog_inputfield_placeholder),
      style = TagTextStyle(
        color = ThemeColors.Palette.placeholderText,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        lineHeight = 16.sp
      )
    )
  }
}
