/*
 * Attaches editor bounds to a cursor anchor info builder on API 34 and above, and returns that
 * builder so calls can chain.
 */
package unnamed

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.annotation.RequiresApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRectF

@RequiresApi(34)
internal object CursorInfoBuilder {
    @JvmStatic
    fun setEditorBounds2(builder: CursorAnchorInfo.Builder, decorationBoxBounds: Rect): CursorAnchorInfo.Builder {
        // The decoration box rectangle serves as both the editor bounds and the handwriting
        // bounds.
        return builder.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(decorationBoxBounds.toAndroidRectF())
                .setHandwritingBounds(decorationBoxBounds.toAndroidRectF())
                .build()
        )
    }
}
