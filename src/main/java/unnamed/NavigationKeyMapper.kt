/*
 * Maps key events to text-navigation commands: Ctrl+Shift with line-left, line-right, home or end
 * gives the selecting command, and Ctrl alone gives the moving one.
 */
@file:JvmName("NavigationKeyMapper")

package unnamed

import android.view.KeyEvent

val mapper: KeyMapper = object : KeyMapper {
    override fun map(event: KeyEvent): KeyCommand? {
        // The Shift+Ctrl branch must come first, because when takes the first true condition and
        // plain Ctrl would match too.
        val command: KeyCommand? = when {
            isShiftPressed(event) && isCtrlPressed(event) -> when (keyOf(event)) {
                NavigationKeys.lineLeft -> KeyCommand.SELECT_LINE_LEFT
                NavigationKeys.lineRight -> KeyCommand.SELECT_LINE_RIGHT
                NavigationKeys.home -> KeyCommand.SELECT_HOME
                NavigationKeys.end -> KeyCommand.SELECT_END
                else -> null
            }
            isCtrlPressed(event) -> when (keyOf(event)) {
                NavigationKeys.lineLeft -> KeyCommand.LINE_LEFT
                NavigationKeys.lineRight -> KeyCommand.LINE_RIGHT
                NavigationKeys.home -> KeyCommand.HOME
                NavigationKeys.end -> KeyCommand.END
                else -> null
            }
            else -> null
        }
        // Example: Ctrl plus an unlisted key gives null, so defaultKeyMapping decides.
        return command ?: defaultKeyMapping.map(event)
    }
}
