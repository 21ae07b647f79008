/*
 * Helpers the ticket tests use to drive and read the home screen. They switch bottom tabs and tap
 * a row at its first view that listens. They also wait while the main looper's clock moves, report
 * the visible texts when a wait fails, and find shown text views by content or by id. A hidden
 * view is skipped together with everything under it.
 */
package com.landeto.mf4411.features.core

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.app.Activity
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.idleMainLooper
import marlon.mobilefor_4411.R

/** What the ticket tests read and tap on the home screen: tabs, list rows, texts. */
internal object TicketScreens {

    fun MainActivity.openTab(tabId: Int) {
        // Setting selectedItemId behaves as a tap on that tab would.
        requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tabId
    }

    /** Taps this row on its card: the outermost view in it that listens to taps. */
    fun View.tap() {
        // Breadth-first, so a listening container is chosen before any listening child inside it.
        val queue = ArrayDeque(listOf(this))
        while (queue.isNotEmpty()) {
            val view = queue.removeFirst()
            if (view.hasOnClickListeners()) {
                view.performClick()
                return
            }
            if (view is ViewGroup) (0 until view.childCount).forEach { queue.addLast(view.getChildAt(it)) }
        }
        // When nothing under the row listens, the row itself is clicked.
        performClick()
    }

    /**
     * Waits as [MainTestSupport.waitUntil] does, while the clock moves (so animations end, as on a
     * device); a time-out tells what the screen shows.
     */
    fun MainTestSupport.await(activity: Activity, done: () -> Boolean) {
        try {
            waitUntil(activity) {
                // Each poll first runs idleMainLooper(20), then checks done.
                idleMainLooper(20)
                done()
            }
        } catch (e: IllegalStateException) {
            // Any IllegalStateException, as a time-out throws, is rethrown with every shown text
            // appended, keeping the original as its cause.
            throw IllegalStateException(e.message + "; the screen shows: " + activity.window.decorView.shownTexts(), e)
        }
    }

    private fun View.shownTexts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        // Texts come in depth-first child order, and EditTexts count as text views.
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> emptyList()
    }

    /** The shown text view that reads [text] exactly. */
    fun View.viewWithText(text: String): TextView? = when {
        !isShown -> null
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
        else -> null
    }

    /** The text of the shown view [id] under this view, or null while it is not there. */
    fun View.textOf(id: Int): String? = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
}
