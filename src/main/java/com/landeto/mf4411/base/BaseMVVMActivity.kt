/*
 * Base for activities bound to a BaseViewModel2. onCreate sets the layout resource when one is
 * given, runs the initBeforeLayout and initViews hooks, and routes view-model errors and
 * notifications to showError and showNotification. onPostCreate installs a Toolbar4411 as the
 * action bar and picks the status bar color. onStart and onStop pair the loading observer with
 * EventBus registration, so sign-out events arrive only while the activity is started.
 */
package com.landeto.mf4411.base

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.utils.notification.ParkingForegroundService
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.get
import unnamed.ActivityUtils
import unnamed.BaseViewModel2
import unnamed.ColorResolver
import unnamed.ColorShades
import unnamed.ErrorUtil
import unnamed.LaunchIntents
import unnamed.Log2
import unnamed.NotificationScheduler
import unnamed.NullSafe
import unnamed.SessionWidgetUpdater
import unnamed.SignOutEvent

abstract class BaseMVVMActivity<VM : BaseViewModel2> : AppCompatActivity() {

    /**
     * Each lazy runs its findViewById once and caches the result, null included, so first access
     * must come after the content view is set.
     */
    private val parentViewLazy = lazy { findParentView() }
    private val toolbarLazy = lazy { findToolbar() }
    private val swipeRefreshLayoutLazy = lazy { findSwipeRefreshLayout() }
    /**
     * Resolved from Koin on first use and reused for every error and notification shown.
     */
    private val notificationManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ErrorUtil>() }
    private var  toolbar: Toolbar4411?=null
    /**
     * Holds views without duplicates and is emptied on every onResume.
     */
    private val trackedViews = mutableListOf<View>()

    /**
     * Returns true only when the view was not tracked yet and got added, and false for a
     * duplicate.
     */
    fun addTrackedView(view: View): Boolean {
        if (!trackedViews.contains(view)) {
            trackedViews.add(view)
            return true
        }
        return false
    }

    fun clearTrackedViews(): Boolean {
        if (trackedViews.isNotEmpty()) {
            trackedViews.clear()
            return true
        }
        return false
    }

    open fun getToolbar(): Toolbar? = toolbarLazy.value

    /**
     * -1 means no fixed color, and onPostCreate then derives one from the toolbar.
     */
    open fun getStatusBarColor(): Int = -1

    open fun getColorDarkenFactor(): Float = 0.08f

    fun getNotificationManager(): ErrorUtil = notificationManagerLazy.value

    fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefreshLayoutLazy.value

    abstract val viewModel: VM

    abstract fun getLayoutResId(): Int

    fun getParentView() = parentViewLazy.value

    fun getCustomToolbar(): Toolbar4411?{
        return toolbar
    }


    open fun initBeforeLayout() {

    }

    open fun initViews(savedInstanceState: Bundle?) {

    }

    open fun showError(ex: Exception?) {
        // The exception, possibly null, is turned into a Notification2 whose dismissibility comes
        // from isDismissible, then shown.
        showNotification(getNotificationManager().get(ex, isDismissible()))
    }

    open fun isDismissible() = true

    open fun showNotification(uiNotification: Notification2?) {
        getNotificationManager().show(this, uiNotification)
    }

    open fun setLoading(isLoading: Boolean) {
        getSwipeRefreshLayout()?.isRefreshing = isLoading
    }



    /**
     * color is a color resource id, resolved with the swipe-refresh layout's context.
     */
    fun setRefreshColor(color: Int) {
        getSwipeRefreshLayout()?.run {
            setColorSchemeColors(ColorResolver.getColor(context, color))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBeforeLayout()
        Log2.i("onCreate")
        // -1 means the subclass sets its own content view, as the view-binding subclass does.
        if (getLayoutResId() != -1) {
            setContentView(getLayoutResId())
        }
        initViews(savedInstanceState)
        // Runs after initViews, so views built there also get the keyboard-hiding touch listener.
        attachTouchListeners(getParentView())
        // Observed once for the activity's life: LiveData delivers only while it is started, and
        // an error or notification already shown is not shown again when the user comes back.
        viewModel.getErrorMessageLiveData().observe(this) { onErrorEvent(this, it) }
        viewModel.getNotificationLiveData().observe(this) { onNotificationEvent(this, it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only a Toolbar4411 becomes the action bar; with a plain Toolbar or none, only an
        // explicit status bar color is applied.
        if (getToolbar() is Toolbar4411) {
            val toolbar = getToolbar() as Toolbar4411
            setSupportActionBar(toolbar)
            setupToolbar(toolbar)
            if (getStatusBarColor() != -1) {
                ActivityUtils.setStatusBarColor(this, getStatusBarColor())
            } else if (toolbar.background is ColorDrawable) {
                // Status bar takes a darker shade of the toolbar background
                val background = toolbar.background as ColorDrawable
                ActivityUtils.setStatusBarColor(this, ColorShades.darken(background.color, getColorDarkenFactor()))
            } else {
                ActivityUtils.setStatusBarColor(this, ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null))
            }
        } else if (getStatusBarColor() != -1) {
            ActivityUtils.setStatusBarColor(this, getStatusBarColor())
        }
        setRefreshColor(R.color.colorPrimary)
    }

    override fun onRestart() {
        super.onRestart()
        Log2.i("onRestart")
    }

    override fun onStart() {
        super.onStart()
        Log2.i("onStart")

        // Added here and removed in onStop, so each start adds exactly one observer instead of
        // piling them up.
        viewModel.getLoadingPublishSubject().observe(this) { onLoadingEvent(this, it) }

        // Paired with unregister in onStop; EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)


    }

    override fun onResume() {
        super.onResume()
        Log2.i("onResume")
        trackedViews.clear()

    }

    override fun onPause() {
        Log2.i("onPause")
        super.onPause()
    }

    override fun onStop() {
        Log2.i("onStop")
        // Both are undone before super.onStop, so no loading or sign-out event reaches a stopping
        // activity.
        viewModel.getLoadingPublishSubject().removeObservers(this)

        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    override fun onDestroy() {
        Log2.i("onDestroy")
        super.onDestroy()
    }

    override fun startActivity(intent: Intent) {
        Log2.i("startActivity" + ": " + (intent.component?.className ?: "null"))
        super.startActivity(intent)
        // Called right after super.startActivity so this animation pair applies to this
        // transition; finish uses the mirrored pair.
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out)
    }

    override fun finish() {
        Log2.i("finish")
        super.finish()
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out)
    }

    /**
     * Stores the toolbar for getCustomToolbar and animateToolbarTheme, and sends its back button
     * through the dispatcher so registered OnBackPressedCallbacks handle it first.
     */
    open fun setupToolbar(toolbar: Toolbar4411) {
        this.toolbar = toolbar
        toolbar.setBackListener(object: Toolbar4411.BackListener {
            override fun onBack() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * The background fades from the current toolbar color to backgroundColor, while the text tint
     * switches to textColor at once.
     */
    fun animateToolbarTheme(backgroundColor: Int, textColor: Int) {
        val currentBackgroundColor = (toolbar?.background as? ColorDrawable)?.color
        NullSafe.let2(currentBackgroundColor, backgroundColor) { from, to ->
            animateBackgroundColor(this, from, to)
        }

        toolbar?.setTintColor(ColorStateList.valueOf(textColor))
    }

    /**
     * Walks the view tree depth-first, giving every non-EditText view the listener, so touching
     * anywhere but an input hides the keyboard; any touch listener already on those views is
     * replaced.
     */
    fun attachTouchListeners(view: View?) {
        if (!(view is EditText) && view != null) {
            view.setOnTouchListener { touchedView, event -> hideKeyboardOnTouch(this, touchedView, event) }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                attachTouchListeners(view.getChildAt(i))
            }
        }
    }

    /**
     * EventBus invokes this only while the activity is registered, between onStart and onStop.
     */
    @Subscribe
    fun handleSignOut(event: SignOutEvent){
        // Stored user data, the foreground service, view-model data and scheduled notifications
        // are cleared and widgets refreshed before a fresh task is started from LaunchIntents.
        SharedPrefUtil.clearUserData(this@BaseMVVMActivity)

        lifecycleScope.launch {
            ParkingForegroundService.stopServiceDelayed(this@BaseMVVMActivity)
        }


        viewModel.clearData()

        NotificationScheduler.cancelNoPaymentMethodNotifications(this@BaseMVVMActivity)

        SessionWidgetUpdater.updateWidgets(application, this@BaseMVVMActivity)

        // Redirigir y limpiar el stack de actividades
        val intent = LaunchIntents.create(this@BaseMVVMActivity).apply {
            // Flags para vaciar la pila de actividades
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish() // Cerramos la actividad actual
    }


    companion object {

        private fun AppCompatActivity.findParentView() =
            findViewById<View>(R.id.parent)

        private fun AppCompatActivity.findToolbar() =
            findViewById<Toolbar>(R.id.toolbar)

        private fun BaseMVVMActivity<*>.findSwipeRefreshLayout() =
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)

        private fun onErrorEvent(activity: BaseMVVMActivity<*>, exception: Exception?) {
            activity.showError(exception)
        }

        private fun onLoadingEvent(activity: BaseMVVMActivity<*>, isLoading: Boolean?) {
            // The subject must never emit null, because !! throws on it.
            activity.setLoading(isLoading!!)
        }

        private fun onNotificationEvent(activity: BaseMVVMActivity<*>, notification: Notification2) {
            activity.showNotification(notification)
        }

        private fun animateBackgroundColor(activity: BaseMVVMActivity<*>, fromColor: Int, toColor: Int) {
            // ofArgb blends each ARGB channel, and every frame calls animationColor.
            val colorAnimator = ValueAnimator.ofArgb(fromColor, toColor)
            colorAnimator.addUpdateListener { animationColor(activity, it) }
            colorAnimator.start()
        }

        /**
         * On each animation frame the toolbar and status bar move together, the status bar at 80%
         * of the frame color's brightness.
         */
        private fun animationColor(activity: BaseMVVMActivity<*>, animation: ValueAnimator) {
            // Set the background color of the Toolbar to the animated color
            val animatedColor = animation.animatedValue as Int
            activity.toolbar?.setBackgroundColor(animatedColor)

            // Clear the translucent flag so the status bar color is applied
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Apply a darker shade of the same color to the status bar
            activity.window.statusBarColor = darkenColor(animatedColor, 0.8f)
        }

        // Helper method to darken a color by a given factor
        private fun darkenColor(color: Int, factor: Float): Int {
            // Scales only the HSV value: with factor 0.8, #FF0000 (hue 0, saturation 1, value 1)
            // gets value 0.8, giving #CC0000, while hue and saturation are kept.
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] *= factor // Decrease the value to darken the color
            return Color.HSVToColor(hsv)
        }

        private fun hideKeyboardOnTouch(activity: BaseMVVMActivity<*>, view: View, event: MotionEvent): Boolean {
            ActivityUtils.hideKeyboard(activity)
            // Returning false leaves the event unconsumed, so clicks, scrolling and focus still
            // work normally.
            return false
        }

    }


}
