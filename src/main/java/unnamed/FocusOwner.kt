/*
 * Declares, on top of FocusHandler, what a focus owner must provide: attaching focus target, event
 * and properties nodes, moving focus by direction, dispatching key and rotary events, and clearing
 * or releasing focus. It also exposes its modifier, focus state and invalidation scheduler.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Rect

interface FocusOwner : FocusHandler {
	fun attachFocusTarget(node: FocusTargetNode)

	fun moveFocus(focusDirection: FocusDirection?, previouslyFocusedRect: Rect?): Boolean

	fun moveFocusInChildren(
		focusDirection: FocusDirection,
		focusedRect: Rect?,
		onFound: (FocusTargetNode) -> Boolean
	): Boolean?

	fun dispatchInterceptKeyEvent(keyEvent: KeyEvent): Boolean

	/**
	 * onFocusedItem defaults to a lambda that returns false, so callers may leave it out.
	 */
	fun dispatchKeyEvent(
		keyEvent: KeyEvent,
		onFocusedItem: () -> Boolean = { false }
	): Boolean

	fun dispatchRotaryEvent(event: RotaryInputEvent): Boolean

	fun clearFocus(
		force: Boolean,
		refreshFocusEvents: Boolean,
		clearOwnerFocus: Boolean,
		focusDirection: FocusDirection
	): Boolean

	val modifier: Modifier

	val focusState: FocusOwnerState

	val focusInvalidationManager: FocusInvalidationScheduler

	fun getFocusedRect(): Rect

	fun attachFocusEventNode(node: FocusEventNode)

	fun attachFocusPropertiesNode(node: FocusPropertiesNode)

	fun releaseFocus()
}
