/*
 * Cleans free text by trimming first, then applying NFC, then checking for blanks. For example, "
 * " trims to "" and returns null, as does a null input.
 */
package unnamed

import java.text.Normalizer

object TextUtils {

    /**
     * The text trimmed and in composed Unicode form (so "e" plus a combining accent reads as one
     * letter); null when nothing but blanks remain.
     */
    fun normalize(text: String?): String? =
        text?.let { Normalizer.normalize(it.trim(), Normalizer.Form.NFC) }?.takeIf { it.isNotBlank() }
}
