/*
 * Formats raw date characters by inserting the format's delimiter after the first and second
 * groups, and maps cursor offsets between the raw and the displayed text. filter builds the
 * displayed string, while offsetMapping translates offsets using the same three positions, which
 * are computed once from the format.
 */
package unnamed

private class DateInputTransformation(
  private val dateInputFormat: DateInputFormat,
) : TextFilter {
  /**
   * Separator positions in the displayed pattern; with a pattern like yyyy-MM-dd they are 4 and 7.
   */
  private val firstSeparatorIndex = dateInputFormat.pattern.indexOf(dateInputFormat.delimiter)
  private val lastSeparatorIndex = dateInputFormat.pattern.lastIndexOf(dateInputFormat.delimiter)
  private val formatLength = dateInputFormat.inputPattern.length

  private val offsetMapping = object : OffsetMapping {
    override fun originalToTransformed(originalOffset: Int): Int {
      var offset = originalOffset
      when {
        // Offsets from the first separator on gain one, and from the second separator on gain two
        // after clamping to formatLength; with 4, 7 and 8, original 5 becomes 6 and original 9
        // becomes 10.
        offset >= firstSeparatorIndex -> if (offset < lastSeparatorIndex) offset++
          else {
            if (offset > formatLength) offset = formatLength
            offset += 2
          }
      }
      return offset
    }

    override fun transformedToOriginal(transformedOffset: Int): Int {
      var offset = transformedOffset
      when {
        offset > firstSeparatorIndex - 1 -> {
          when {
            offset <= lastSeparatorIndex - 1 -> offset--
            offset <= formatLength + 1 -> offset -= 2
            else -> offset = formatLength
          }
        }
      }
      return offset
    }
  }

  override fun filter(text: RichText): TransformResult {
    // If the date is over-specified, like 2022-12-23x, we need to cut off the extra characters
    // so that the filtered output isn't swallowing the errant characters.
    val trimmedInput = if (text.text.length > formatLength) {
      text.text.substring(0 until formatLength)
    } else text.text

    var output = ""
    var trueOffset = 0
    for (char in trimmedInput) {
      output += char
      trueOffset += 1
      when (trueOffset) {
        firstSeparatorIndex -> output += dateInputFormat.delimiter
        lastSeparatorIndex - 1 -> output += dateInputFormat.delimiter
        else -> {} // Do nothing
      }
    }

    return TransformResult(
      text = RichText(output),
      offsetMapping = offsetMapping,
    )
  }
}
