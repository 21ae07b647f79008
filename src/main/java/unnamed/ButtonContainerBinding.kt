/*
 * Holds the views of the button container layout: a MotionLayout root with a button, a fade view,
 * a Lottie animation and a success message. inflate loads the layout and passes its root to bind,
 * which casts the root and looks up each required child, throwing when one is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/button_container.xml. */
class ButtonContainerBinding private constructor(
    private val rootView: MotionLayout,
    @JvmField val button: Button,
    @JvmField val fadeView: View,
    @JvmField val lottieAnimation: LottieAnimationView,
    @JvmField val motionLayout: MotionLayout,
    @JvmField val successMessage: TextView,
) : ViewBinding {

    /**
     * The same view as motionLayout.
     */
    override fun getRoot(): MotionLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ButtonContainerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonContainerBinding {
            // attachToRoot stays false, so the returned view is the layout's root; any attaching
            // is done by hand on the next line.
            val root = inflater.inflate(R.layout.button_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ButtonContainerBinding {
            // The cast makes rootView a MotionLayout for the rest of bind, and throws
            // ClassCastException before any lookup if the root is of another type.
            rootView as MotionLayout
            val button = ViewBindings.findChildViewById<Button>(rootView, R.id.button)
                ?: throw missing(rootView, R.id.button)
            val fadeView = ViewBindings.findChildViewById<View>(rootView, R.id.fade_view)
                ?: throw missing(rootView, R.id.fade_view)
            val lottieAnimation = ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.lottie_animation)
                ?: throw missing(rootView, R.id.lottie_animation)
            val successMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.success_message)
                ?: throw missing(rootView, R.id.success_message)
            // The root is passed twice, as rootView and as motionLayout, so both fields refer to
            // the same view.
            return ButtonContainerBinding(rootView, button, fadeView, lottieAnimation, rootView, successMessage)
        }

        /**
         * The message names the missing id by its resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
