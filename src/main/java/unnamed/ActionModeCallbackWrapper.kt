/*
 * Adapts an ActionModeCallback to the platform's floating ActionMode.Callback2 by passing each
 * framework callback through to the wrapped object, dropping arguments the wrapped method does not
 * take.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Floating action mode callback that forwards every call to [callback].
 */
class ActionModeCallbackWrapper(
    private val callback: ActionModeCallback
) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean =
        callback.onActionItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onCreateActionMode(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode?) {
        // The mode argument is not passed on, so the wrapped callback cannot tell which mode
        // ended.
        callback.onDestroyActionMode()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.getContentRect()
        // Coordinates are converted with toInt, which truncates a Float toward zero (10.7 becomes
        // 10); a null outRect leaves nothing written.
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean =
        callback.onPrepareActionMode(mode, menu)
}
