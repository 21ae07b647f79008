/*
 * Adds key-down and key-up handling, each returning a Boolean, to NodeProvider.
 */
package unnamed

import android.view.KeyEvent

internal interface KeyEventHandler : NodeProvider {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
