package unnamed

/** Represents a text input session of a [TextInputService]. */
class TextInputSession(
    private val textInputService: TextInputService,
    private val platformTextInputService: PlatformTextInputService
) {
    /** Stops input on this session and remove it from the [TextInputService]. */
    fun stopInput() {
        textInputService.stopInput(this)
    }

    /** Returns true when the session is active. */
    fun isActive(): Boolean {
        // The session is active only while it is the service's current one. This class does not
        // override equals, so the match is by identity.
        return textInputService.currentInputSession == this
    }

    /**
     * Notify the text input service with the new [rect]. Returns whether the session is still
     * active.
     *
     * @param rect The new focused rect.
     */
    fun notifyFocusedRect(rect: androidx.compose.ui.geometry.Rect): Boolean {
        // The result is computed before anything is forwarded. A session that is no longer active
        // drops the update silently, and the caller only sees false.
        return isActive().also {
            if (it) {
                platformTextInputService.notifyFocusedRect(rect)
            }
        }
    }

    /**
     * Notify the text input service with the new [newValue]. Returns whether the session is still
     * active.
     *
     * @param oldValue The old value.
     * @param newValue The new value.
     */
    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean {
        return isActive().also {
            if (it) {
                // oldValue may be null and is passed on unchanged.
                platformTextInputService.updateState(oldValue, newValue)
            }
        }
    }

    /**
     * Notify the text input service with the new layout. Returns whether the session is still
     * active.
     *
     * @param textFieldValue The text field value.
     * @param offsetMapping The offset mapping.
     * @param textLayoutResult The text layout result.
     * @param textFieldToRootTransform The transformation matrix from local to root.
     * @param innerTextFieldBounds The bounds of the inner text field.
     * @param decorationBoxBounds The bounds of the decoration box.
     */
    fun updateLayout(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextLayoutResult,
        textFieldToRootTransform: (androidx.compose.ui.graphics.Matrix) -> Unit,
        innerTextFieldBounds: androidx.compose.ui.geometry.Rect,
        decorationBoxBounds: androidx.compose.ui.geometry.Rect
    ): Boolean {
        return isActive().also {
            if (it) {
                // Every argument is forwarded by name without change, and only while the session
                // is still active.
                platformTextInputService.updateLayout(
                    textFieldValue = textFieldValue,
                    offsetMapping = offsetMapping,
                    textLayoutResult = textLayoutResult,
                    textFieldToRootTransform = textFieldToRootTransform,
                    innerTextFieldBounds = innerTextFieldBounds,
                    decorationBoxBounds = decorationBoxBounds
                )
            }
        }
    }
}
