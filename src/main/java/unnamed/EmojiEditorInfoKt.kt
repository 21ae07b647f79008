/*
 * Emoji helpers: a default view factory, a span factory, and an EditorInfo update that applies
 * only when EmojiCompat is configured.
 */
package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.emoji2.text.EmojiCompat

var defaultViewFactory: (View) -> EmojiView = ::EmojiTextView
    private set

fun updateEditorInfo(info: EditorInfo) {
    info.applyEmojiEditorInfo()
}

fun createEmojiSpanFactory(): EmojiSpanFactory = EmojiSpanFactoryImpl()

fun EditorInfo.applyEmojiEditorInfo() {
    if (EmojiCompat.isConfigured()) {
        EmojiCompat.get().updateEditorInfo(this)
    }
}
