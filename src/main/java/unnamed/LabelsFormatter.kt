/*
 * A null list gives the same empty text as an empty one.
 */
package unnamed

import com.landeto.mf4411.domain.parking.Label

object LabelsFormatter {

    /** The labels' texts joined as "a, b"; empty for no labels. */
    @JvmStatic
    fun format(labels: List<Label>?): String = labels?.joinToString(", ") { it.text } ?: ""
}
