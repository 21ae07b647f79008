/*
 * Scrolls to the bottom once already queued UI work has run.
 */
package unnamed

import android.view.View
import android.widget.ScrollView

fun ScrollView.scrollToBottom() {
    post {
        fullScroll(View.FOCUS_DOWN)
    }
}
