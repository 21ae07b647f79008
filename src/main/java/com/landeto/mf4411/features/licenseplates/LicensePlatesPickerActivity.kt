/*
 * Hosts the license plates Compose navigation graph and hands a picked plate back to the caller.
 * The caller's LicensePlatesNavigationInput travels in the "input" extra. It sets the graph's
 * start destination and the colour palette. Graph callbacks retitle and recolour the toolbar, show
 * success notifications, open payment methods, or finish with the chosen plate as Gson JSON in the
 * "output" extra. PickerContract wraps both directions: it builds the launch intent and turns that
 * JSON back into a PhoneLicensePlate. Both system back and the toolbar back arrow send
 * NavigationCommand.Back to the screen navigator. Errors from the injected manager appear in the
 * notification view.
 */
package com.landeto.mf4411.features.licenseplates

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.gson.Gson
import com.landeto.mf411.base.android.navigation.ComposeNavigationActivity
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.domain.BundleDestination
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput.Companion.toNavigationArgs
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.serialization.response.licenseplates.PhoneLicensePlateResponse
import com.landeto.mf4411.serialization.response.licenseplates.toModel
import com.landeto.mf4411.serialization.response.licenseplates.toResponse
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.ErrorNotificationManager
import unnamed.ErrorUtil
import unnamed.LicensePlatesBinding
import unnamed.LicensePlatesGraphRoute
import unnamed.NavigationCommand
import unnamed.PhoneLicensePlate
import unnamed.ProvidePalette
import unnamed.StatusBarHelper
import unnamed.collectLifecycleAwareState
import unnamed.licensePlatesGraph
import unnamed.toPalette

class LicensePlatesPickerActivity : ComposeNavigationActivity() {

    companion object {
        /**
         * Stores the input under "input", the same key that navigationInput reads; PickerContract
         * launches through this method.
         */
        fun createIntent(context: Context, input: LicensePlatesNavigationInput): Intent =
            Intent(context, LicensePlatesPickerActivity::class.java).apply {
                putExtra("input", input)
            }
    }

    /**
     * Assigned in onCreate before the nav controller is set up, because the graph callbacks and
     * error collection both touch it.
     */
    lateinit var binding: LicensePlatesBinding

    private val errorMapper: ErrorUtil by inject()
    /**
     * Its errors flow is collected in observeErrors for the whole activity lifecycle.
     */
    val viewModel: ErrorNotificationManager by inject()
    private val json: Gson by inject()

    /**
     * Enabled from creation, so once registered in setupBackNavigation, system back presses go to
     * the screen navigator instead of the default activity handling.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getScreenViewModel().navigate(NavigationCommand.Back)
        }
    }

    /**
     * Read from the intent on every access and not cached; throws if the launching intent carried
     * no "input" extra.
     */
    val navigationInput: LicensePlatesNavigationInput
        get() = intent.getParcelableExtra("input")
            ?: throw IllegalArgumentException("No input provided for Activity.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initNavController, since the graph built there
        // captures binding.toolbar and binding.notificationView.
        binding = LicensePlatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initNavController(binding.composeView)
        observeErrors()
        setupBackNavigation()
    }

    override fun getNavArgs(): Any = LicensePlatesGraphRoute

    override fun getNavGraph(
        navController: NavController,
    ): NavGraphBuilder.() -> Unit = {
        setupContent()
    }

    private fun NavGraphBuilder.setupContent() {
        val input = navigationInput
        // The converted input becomes the graph's start destination, so the caller chooses which
        // screen opens first.
        val args = input.toNavigationArgs()
        val navigator = getScreenViewModel()
        licensePlatesGraph(
            startDestination = args,
            onStringResult = { title ->
                binding.toolbar.setToolbarTitle(title)
            },
            onCountsChanged = { text, background ->
                binding.toolbar.apply {
                    // text and background are colour resource ids, resolved here against this
                    // activity's theme before tinting.
                    setTintColor(ColorStateList.valueOf(ContextCompat.getColor(this@LicensePlatesPickerActivity, text)))
                    setBackgroundColor(ContextCompat.getColor(this@LicensePlatesPickerActivity, background))
                    // The status bar takes the same background colour as the toolbar, passed with
                    // a 0.08f factor to StatusBarHelper.
                    StatusBarHelper.setTint(
                        this@LicensePlatesPickerActivity,
                        ResourcesCompat.getColor(resources, background, null),
                        0.08f,
                    )
                }
            },
            navigationManager = navigator,
            onPlateSelected = { licensePlate ->
                val intent = Intent().apply {
                    // The plate is converted to its response form and serialised to a JSON string;
                    // PickerContract.parseResult reverses both steps.
                    putExtra("output", json.toJson(licensePlate.toResponse()))
                }
                setResult(RESULT_OK, intent)
                finish()
            },
            onLicensePlateSaved = {
                binding.notificationView.showNotification(Notification2(
                    type = Notification2.NotificationType.SUCCESS,
                    title = getString(R.string.pro_account_plates_create_vehicle_offstreet_confirmation_title),
                    message = getString(R.string.pro_account_plates_create_vehicle_offstreet_update_description),
                ))
            },
            onLicensePlateDeleted = {
                binding.notificationView.showNotification(Notification2(
                    type = Notification2.NotificationType.SUCCESS,
                    title = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_title),
                    message = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_description),
                ))
            },
            onNavigateToPaymentMethods = {
                startActivity(MainActivity.createIntent(this@LicensePlatesPickerActivity, BundleDestination.PAYMENT))
            },
        )
    }

    private fun observeErrors() {
        collectLifecycleAwareState(
            flow = viewModel.errors,
            sideEffect = { error ->
                errorMapper.get(error as? Exception, true).let {
                    // Non-Exception errors reach errorMapper as null through the safe cast; the
                    // mapped notification is shown either way.
                    binding.notificationView.showNotification(it)
                }
            },
        )
    }

    fun setupBackNavigation() {
        binding.toolbar.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                getScreenViewModel().navigate(NavigationCommand.Back)
            }
        })
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    @Composable
    override fun renderContent(content: @Composable () -> Unit) {
        // Every destination is wrapped in the palette derived from the caller's screen context.
        ProvidePalette(navigationInput.screenContext.toPalette()) {
            content()
        }
    }

    /**
     * Implements KoinComponent so Gson can be injected into an object that is not an Android
     * component.
     */
    class PickerContract() : ActivityResultContract<LicensePlatesNavigationInput, PhoneLicensePlate?>(), KoinComponent {

        private val json: Gson by inject()

        override fun createIntent(
            context: Context,
            input: LicensePlatesNavigationInput,
        ): Intent = LicensePlatesPickerActivity.createIntent(context, input)

        /**
         * The result code is not checked; only the "output" extra decides the result. A cancelled
         * launch that returns a null intent yields null, and an intent without "output" does too.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): PhoneLicensePlate? =
            if (intent != null && intent.hasExtra("output")) {
                intent.getStringExtra("output")
                    ?.let { json.fromJson(it, PhoneLicensePlateResponse::class.java) }
                    ?.toModel()
            } else {
                null
            }
    }
}
