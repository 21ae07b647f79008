/*
 * Hosts one checkout row: subclasses supply the view model, the icon and four hooks, and
 * onViewCreated wires them in a fixed order. That order is icon and tap handler, then placeholder,
 * then the value observer, then loadInitialData. Each value the view model emits is drawn by
 * showProperty first and then reported to the listener, so the sheet re-checks rows only after the
 * row shows the new value.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A row of the parking checkout sheet (licence plate, billing customer, labels) in the SessionPropertyView
 * of fr_session_property. The row shows the value of its view model; a tap on it calls refreshState
 * (the picker). The sheet listens to value changes through setValueChangedListener.
 */
abstract class SessionPropertyFragment<VM : PropertyViewModel<P>, P> : Fragment() {

    abstract val viewModel: VM
    abstract val baseViewModel: BaseViewModel
    @get:DrawableRes
    abstract val iconResId: Int

    /**
     * Non-null only between onCreateView and onDestroyView, and null outside that span.
     */
    var binding: SessionPropertyBinding? = null
        private set

    /** What the rows and the map tab share: the primary customer, a plate and labels to start with. */
    val sharedViewModel: CheckoutViewModel by activityViewModel()

    /**
     * A single slot: setting a new listener replaces the old one, and null clears it.
     */
    private var valueChangedListener: SessionPropertyListener? = null

    /** Opens the row's picker. */
    abstract fun refreshState(context: Context)

    abstract fun showProperty(context: Context, property: P?)

    /** The row's text while it has no value. */
    abstract fun setPlaceholder(context: Context)

    /** Loads the value the row starts with. */
    abstract fun loadInitialData(context: Context)

    fun setValueChangedListener(listener: SessionPropertyListener?) {
        valueChangedListener = listener
    }

    /**
     * Null until the view model's LiveData holds a value, which also makes isValid false until
     * then.
     */
    fun getSelectedValue(): P? = viewModel.selectedValue().value

    /** A row is valid when it has a value. */
    open fun isValid(): Boolean = getSelectedValue() != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SessionPropertyBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.sessionPropertyView?.apply {
            setImage(iconResId)
            setOnClickListener { refreshState(view.context) }
        }
        // Drawn before the observer is attached; LiveData delivers its current value on observe,
        // so a value already held replaces the placeholder at once and fires the listener.
        setPlaceholder(view.context)
        viewModel.selectedValue().observe(viewLifecycleOwner) { value ->
            showProperty(view.context, value)
            valueChangedListener?.onValueChanged()
        }
        // Runs last, so whatever it loads reaches the row through the observer above.
        loadInitialData(view.context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
