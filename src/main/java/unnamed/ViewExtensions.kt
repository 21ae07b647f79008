/*
 * Kotlin and Java helpers for Android views: showing and hiding with an optional fade or slide,
 * one-shot layout callbacks, recursive enabling, margins, a trailing text icon, closing the soft
 * keyboard and re-running an input's text watchers. Every show and hide helper goes through the
 * private changeVisibility, so they share one rule. Each call cancels the view's running property
 * animation before acting. An animated hide sets the final visibility only when its animation
 * ends. The JVM class name lets Java callers reach these as static methods of ViewExtensions, with
 * the view as the first argument.
 */
@file:JvmName("ViewExtensions")

package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Fade-only animations run 200 ms. Slide animations run 250 ms and move the view by
 * SLIDE_OFFSET_DP, which DpConverter turns into pixels.
 */
private const val FADE_DURATION = 200L
private const val SLIDE_DURATION = 250L
private const val SLIDE_OFFSET_DP = 16

/**
 * Sets [target] visibility. Animated, a view that is shown fades in from transparent and a view that
 * is hidden fades out before the visibility changes; a view on no screen changes at once. A new call
 * cancels the animation of an earlier one.
 */
private fun View.changeVisibility(target: Int, animate: Boolean, slide: Boolean = false) {
    // Cancelling first drops the end action of a pending hide. So a hide followed at once by a
    // show leaves the view visible, instead of turning GONE when the old fade ends.
    animate().cancel()
    // Without animation, or with no window to draw in, the change happens at once. Alpha and
    // offset are reset because a cancelled animation may have left them partway.
    if (!animate || !isAttachedToWindow) {
        alpha = 1f
        translationY = 0f
        visibility = target
        return
    }
    val offset = if (slide) DpConverter.dpToPx(SLIDE_OFFSET_DP).toFloat() else 0f
    val duration = if (slide) SLIDE_DURATION else FADE_DURATION
    if (target == View.VISIBLE) {
        // Only a view that is not yet visible starts from transparent and offset. A visible one,
        // say at alpha 0.4 after a cancelled fade-out, animates on from where it is.
        if (visibility != View.VISIBLE) {
            alpha = 0f
            translationY = offset
            visibility = View.VISIBLE
        }
        animate().alpha(1f).translationY(0f).setDuration(duration)
    } else {
        // An INVISIBLE or GONE view has nothing to fade, so only the flag changes, for example
        // INVISIBLE to GONE.
        if (visibility != View.VISIBLE) {
            visibility = target
            return
        }
        // Example for slideOut: alpha goes from 1 to 0 and translationY from 0 to the offset over
        // 250 ms. Only then does the view become GONE. The end action restores alpha 1 and offset
        // 0, so a later plain show displays the view fully.
        animate().alpha(0f).translationY(offset).setDuration(duration).withEndAction {
            visibility = target
            alpha = 1f
            translationY = 0f
        }
    }
}

/**
 * visible, show, makeVisible, setVisible and showView all show the view; they differ only in
 * whether they take an animate flag.
 */
@JvmOverloads
fun View.visible(animate: Boolean = false) = changeVisibility(View.VISIBLE, animate)

@JvmOverloads
fun View.show(animate: Boolean = false) = changeVisibility(View.VISIBLE, animate)

fun View.makeVisible() = changeVisibility(View.VISIBLE, false)

/**
 * gone, hide and hideView take the view out of layout (GONE), while invisible and setInvisible
 * keep its space (INVISIBLE).
 */
@JvmOverloads
fun View.gone(animate: Boolean = false) = changeVisibility(View.GONE, animate)

@JvmOverloads
fun View.hide(animate: Boolean = false) = changeVisibility(View.GONE, animate)

@JvmOverloads
fun View.invisible(animate: Boolean = false) = changeVisibility(View.INVISIBLE, animate)

fun View.setVisible() = changeVisibility(View.VISIBLE, false)

fun View.setInvisible() = changeVisibility(View.INVISIBLE, false)

fun showView(view: View) = view.changeVisibility(View.VISIBLE, false)

fun hideView(view: View) = view.changeVisibility(View.GONE, false)

fun View.fadeIn() = changeVisibility(View.VISIBLE, true)

fun View.fadeOut() = changeVisibility(View.GONE, true)

/** Shows the view by sliding it up into place while it fades in. */
fun View.slideIn() = changeVisibility(View.VISIBLE, true, slide = true)

/** Slides the view down while it fades out, then removes it from the layout (GONE). */
fun View.slideOut() = changeVisibility(View.GONE, true, slide = true)

/** Runs [block] once, after the next layout pass of this view's tree. */
fun View.runOnGlobalLayout(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running block, so block runs once even if it
            // triggers another layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

/** Enables or disables this view and every view inside it. */
fun View.setInputEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        // Recurses depth first through every descendant, so disabling a parent disables everything
        // inside it.
        for (i in 0 until childCount) {
            getChildAt(i).setInputEnabled(enabled)
        }
    }
}

/** Sets the same margin on all four sides of [view] (a view in a layout with margins). */
fun setAllMargins(view: View, margin: Int) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(margin, margin, margin, margin)
        // Assigning the params back makes the view apply the new margins. A view whose params
        // carry no margins is left unchanged.
        view.layoutParams = it
    }
}

/** Shows the drawable [drawableResId] at the end of the text. */
fun TextView.setTextViewIcon(@DrawableRes drawableResId: Int) {
    // Relative end means right in left-to-right layouts and left in right-to-left ones. The zeros
    // clear the start, top and bottom drawables.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0)
}

/** Closes the soft keyboard of [activity], whichever view has the focus. */
fun hideKeyboard(activity: Activity) {
    // Falls back to the decor view when nothing has focus, since any view of the window carries
    // its token. With neither, it returns without effect.
    val view = activity.currentFocus ?: activity.window?.decorView ?: return
    hideKeyboard(view)
}

/** Closes the soft keyboard opened for [view]'s window. */
@JvmName("hideKeyboardFor")
fun hideKeyboard(view: View) {
    // A context that yields no InputMethodManager gives null, and the call does nothing.
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Java sees this as hideKeyboard(View), which is why the View-parameter function above is named
 * hideKeyboardFor on the JVM.
 */
fun View.hideKeyboard() = hideKeyboard(this)

/**
 * Sets the text of the input inside [view] (a TextInputLayout or a view holding one) to itself, so
 * that its text watchers validate it again and show their error.
 */
fun forceRefreshLayoutInput(view: View) {
    val editText = findEditText(view) ?: return
    // Setting the text to its own value fires the text watchers again without changing what the
    // user typed.
    editText.setText(editText.text?.toString())
    // Puts the cursor after the last character, for example at 6 for "AB-123", so typing continues
    // at the end.
    editText.setSelection(editText.length())
}

/**
 * Searches depth first. An EditText is returned as is. A TextInputLayout gives its own edit text,
 * or null if it has none, without searching its children. Any other group yields the first match
 * among its children, in order.
 */
private fun findEditText(view: View): EditText? = when (view) {
    is EditText -> view
    is TextInputLayout -> view.editText
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
    else -> null
}
