/*
 * Holds typed references to the views of the track layout: the start and end icons with their
 * selected variants, their labels and the line between them. inflate inflates the layout and hands
 * the root to bind. bind casts the root and looks up each child by id, failing at once with the
 * id's resource name when one is missing. A mismatch between layout and binding therefore shows up
 * when the binding is made, not on first use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/track_view.xml. */
class TrackViewBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val ivEnd: ImageView,
    @JvmField val ivEndSelected: ImageView,
    @JvmField val ivStart: ImageView,
    @JvmField val ivStartSelected: ImageView,
    @JvmField val trackLine: View,
    @JvmField val tvEnd: TextView,
    @JvmField val tvStart: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TrackViewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrackViewBinding {
            // Inflating with the parent but with attachToParent false lets the parent's layout
            // params apply to the root, while attaching stays a separate step.
            val root = inflater.inflate(R.layout.track_view, parent, false)
            // Because of the safe call, nothing is attached when parent is null, even if
            // attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TrackViewBinding {
            // The root must be a ConstraintLayout, otherwise a ClassCastException is thrown before
            // any child is looked up. After this statement rootView is smart-cast for the
            // constructor.
            rootView as ConstraintLayout
            // Children are checked in this order, so when several are missing the exception names
            // the first one.
            val ivEnd = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_end)
                ?: throw missing(rootView, R.id.iv_end)
            val ivEndSelected = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_end_selected)
                ?: throw missing(rootView, R.id.iv_end_selected)
            val ivStart = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_start)
                ?: throw missing(rootView, R.id.iv_start)
            val ivStartSelected = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_start_selected)
                ?: throw missing(rootView, R.id.iv_start_selected)
            val trackLine = ViewBindings.findChildViewById<View>(rootView, R.id.track_line)
                ?: throw missing(rootView, R.id.track_line)
            val tvEnd = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_end)
                ?: throw missing(rootView, R.id.tv_end)
            val tvStart = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_start)
                ?: throw missing(rootView, R.id.tv_start)
            return TrackViewBinding(rootView, ivEnd, ivEndSelected, ivStart, ivStartSelected, trackLine, tvEnd, tvStart)
        }

        /**
         * The NullPointerException is only built here; callers throw it after the elvis.
         * getResourceName turns the int id into a readable package:type/entry name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
