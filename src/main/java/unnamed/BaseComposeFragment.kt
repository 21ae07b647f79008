/*
 * Hosts a Compose screen in a fragment. onCreateView returns a ComposeView that renders Content
 * inside AppTheme. onViewCreated subscribes to the view model's error, loading and notification
 * LiveData with the view's lifecycle. errorUtil turns each error into a notification, which
 * onNotification hands back to errorUtil to show on the activity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.landeto.mf4411.custom_view.Notification2
import org.koin.android.ext.android.inject

/**
 * A fragment whose view is the Compose [Content] (inside [AppTheme]) of a screen with a view model;
 * like [BaseViewModelFragment], it shows the view model's errors and notifications while it has a
 * view.
 */
abstract class BaseComposeFragment<VM : BaseViewModel2> : Fragment() {

    abstract val viewModel: VM

    /** Turns errors into the notifications that are shown; resolved from Koin on first use. */
    val errorUtil: ErrorUtil by inject()

    @Composable
    abstract fun Content()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle is destroyed, not when the
            // view is detached, so it survives a detach and reattach while the view lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { this@BaseComposeFragment.Content() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so delivery stops once the view is destroyed. A null
        // error is ignored, and a null loading value counts as false.
        viewModel.getErrorMessageLiveData().observe(viewLifecycleOwner) { error -> error?.let { onError(it) } }
        viewModel.getLoadingPublishSubject().observe(viewLifecycleOwner) { setLoading(it == true) }
        viewModel.getNotificationLiveData().observe(viewLifecycleOwner) { onNotification(it) }
    }

    /** The screen shows its loading state itself (from the view model); nothing by default. */
    open fun setLoading(isLoading: Boolean) {}

    open fun onError(ex: Exception?) {
        onNotification(errorUtil.get(ex, true))
    }

    /** Shows [notification] in the screen's notification view; null hides the one shown. */
    open fun onNotification(notification: Notification2?) {
        activity?.let { errorUtil.show(it, notification) }
    }
}
