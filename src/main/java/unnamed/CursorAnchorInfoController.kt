/*
 * Collects a text field's latest value, offset mapping, layout, transform and bounds, and turns
 * them into a CursorAnchorInfo that is sent through inputMethodManager. requestUpdate records
 * which parts to include and either sends at once when immediate or turns monitoring on or off.
 * updateState stores new state and sends when an immediate request is still outstanding or
 * monitoring is on. The flags and state fields are read and written inside synchronized(lock). The
 * builder, matrix value array and Matrix are created once and reused by every send.
 */
package unnamed

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

internal class CursorAnchorInfoController(
    val rootPositionCalculator: RootPositionCalculator,
    val inputMethodManager: InputMethodManager
) {
    /**
     * All reads and writes of the request flags and stored state happen while this lock is held,
     * including those in sendUpdate.
     */
    private val lock = Any()

    // protected by lock.
    private var monitorPending = false

    // protected by lock
    private var updateRequested = false

    /**
     * These choose which parts the builder fills; each requestUpdate overwrites all four, and
     * sendUpdate passes them on unchanged.
     */
    private var includeInsertionMarker = false
    private var includeCharacterBounds = false
    private var includeEditorBounds = false
    private var includeLineBounds = false

    // protected by lock
    private var textFieldValue: TextFieldValue? = null
    private var textLayoutResult: TextLayoutResult? = null
    private var offsetMapping: OffsetMapping? = null
    private var textFieldToRootTransform: (ComposeMatrix) -> Unit = {}
    private var innerTextFieldBounds: Rect? = null
    private var decorationBoxBounds: Rect? = null

    private val cursorAnchorInfoBuilder = CursorAnchorInfo.Builder()
    private val matrixValues = ComposeMatrix().values
    private val transformMatrix = Matrix()

    /**
     * With immediate, updateRequested is set and an update is sent now if a value is stored. If no
     * value is stored, or sendUpdate returns early, the flag stays set so the next updateState
     * sends.
     */
    fun requestUpdate(
        immediate: Boolean,
        monitor: Boolean,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean
    ) {
        synchronized(lock) {
            this.includeInsertionMarker = includeInsertionMarker
            this.includeCharacterBounds = includeCharacterBounds
            this.includeEditorBounds = includeEditorBounds
            this.includeLineBounds = includeLineBounds

            if (immediate) {
                updateRequested = true
                if (textFieldValue != null) {
                    sendUpdate()
                }
            }

            // sendUpdate never clears this, so with monitor true every updateState sends until a
            // later requestUpdate passes false.
            monitorPending = monitor
        }
    }

    /**
     * Callers must hold lock; both call sites are inside synchronized(lock).
     */
    private fun sendUpdate() {
        // Returning early, also while the state is partly null, leaves updateRequested set, so the
        // update is retried on the next updateState.
        if (!inputMethodManager.isActive()) return
        val textFieldValue = textFieldValue ?: return
        val offsetMapping = offsetMapping ?: return
        val textLayoutResult = textLayoutResult ?: return
        // matrixValues first gets the text field's own transform and then rootPositionCalculator's
        // step to root coordinates. The result is then set into transformMatrix, the android
        // Matrix the builder takes.
        textFieldToRootTransform(ComposeMatrix(matrixValues))
        rootPositionCalculator.transformToRoot(matrixValues)

        transformMatrix.setFrom(ComposeMatrix(matrixValues))

        val cursorAnchorInfo = cursorAnchorInfoBuilder.build(
            textFieldValue,
            offsetMapping,
            textLayoutResult,
            transformMatrix,
            innerTextFieldBounds!!,
            decorationBoxBounds!!,
            includeInsertionMarker,
            includeCharacterBounds,
            includeEditorBounds,
            includeLineBounds
        )

        inputMethodManager.updateCursorAnchorInfo(cursorAnchorInfo)
        // This is cleared only after a completed send, so an immediate request survives every
        // early return above.
        updateRequested = false
    }

    /**
     * Only the stored state is dropped; the include flags, updateRequested and monitorPending keep
     * their values for the next updateState.
     */
    fun reset() {
        synchronized(lock) {
            textFieldValue = null
            offsetMapping = null
            textLayoutResult = null
            textFieldToRootTransform = {}
            innerTextFieldBounds = null
            decorationBoxBounds = null
        }
    }

    fun updateState(
        textFieldValue: TextFieldValue?,
        offsetMapping: OffsetMapping?,
        textLayoutResult: TextLayoutResult?,
        textFieldToRootTransform: (ComposeMatrix) -> Unit,
        innerTextFieldBounds: Rect,
        decorationBoxBounds: Rect
    ) {
        synchronized(lock) {
            this.textFieldValue = textFieldValue
            this.offsetMapping = offsetMapping
            this.textLayoutResult = textLayoutResult
            this.textFieldToRootTransform = textFieldToRootTransform
            this.innerTextFieldBounds = innerTextFieldBounds
            this.decorationBoxBounds = decorationBoxBounds
            // For example, requestUpdate(immediate = true) before any state is stored leaves
            // updateRequested set, so the first updateState sends.
            if (updateRequested || monitorPending) {
                sendUpdate()
            }
        }
    }
}
