/*
 * Ties a view binding's life to the fragment's view. onCreateView stores the binding from
 * inflateBinding and returns its root, and onDestroyView clears it, so the fragment holds no
 * destroyed view. Work that can outlive the view needs bindingOrNull.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is a view binding: [inflateBinding] makes it in onCreateView, and it is
 * dropped in onDestroyView.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var viewBinding: VB? = null

    /** The binding of the current view; throws between onDestroyView and the next onCreateView. */
    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("${javaClass.simpleName} has no view")

    /** The binding of the current view, or null while the fragment has none. */
    val bindingOrNull: VB?
        get() = viewBinding

    abstract fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding(inflater, container).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super returns, so a subclass override can still read binding before it
        // calls super.onDestroyView().
        viewBinding = null
    }
}
