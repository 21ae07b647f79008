/*
 * Exposes fixed Android text layout defaults: normal alignment, and text direction taken from the
 * first strong character, falling back to left-to-right.
 */
package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object TextLayoutDefaults {

	private val defaultAlignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
	private val defaultTextDirection: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

	val alignment: Layout.Alignment
		get() = defaultAlignment

	val textDirection: TextDirectionHeuristic
		get() = defaultTextDirection
}
