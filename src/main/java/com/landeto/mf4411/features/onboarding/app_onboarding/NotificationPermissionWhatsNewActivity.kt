package com.landeto.mf4411.features.onboarding.app_onboarding

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import marlon.mobilefor_4411.BuildConfig
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.NotificationPermissionWhatsNewBinding

class NotificationPermissionWhatsNewActivity :
    BaseViewBindingMVVMActivity<BaseViewModel, NotificationPermissionWhatsNewBinding>() {

    /** Companion object to launch the activity. */
    companion object Launcher {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, NotificationPermissionWhatsNewActivity::class.java)
            // With SINGLE_TOP, if this activity is already on top of its task, that instance is
            // reused instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            return intent
        }
    }

    /** ViewModel. */
    override val viewModel: BaseViewModel by viewModel()

    /**
     * registerForActivityResult has to be called during initialisation, before the activity is
     * started; registering later in the lifecycle throws an IllegalStateException.
     */
    private var permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPermissionResult(granted)
    }

    //<editor-fold desc="Inflate">
    override fun inflateBinding(layoutInflater: LayoutInflater) =
        NotificationPermissionWhatsNewBinding.inflate(layoutInflater)
    //</editor-fold>

    //<editor-fold desc="Life Cycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: NotificationPermissionWhatsNewBinding = viewBinding

        binding.closeButton.setOnClickListener(::onCloseClick)

        binding.requestPermissionButton.setOnClickListener(::onRequestPermissionClick)
    }
    //</editor-fold>

    //<editor-fold desc="Functions">

    /**
     * This handles the result of the permission request.
     * If it was denied, it will show a dialog to redirect the user to the settings app.
     * @param granted The result of the permission.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            finish()
        } else {
            // Below API 33 a denial shows no dialog and leaves this screen open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notification_permissions_second_request_title))
                    .setMessage(getString(R.string.notification_permissions_second_request_description))
                    .setPositiveButton(R.string.app_settings, ::openAppSettings)
                    .setNegativeButton(R.string.general_cancel, ::dismissDialog)
                    .show()
            }
        }
    }

    /**
     * This method will open the app settings.
     */
    private fun openAppSettings(di: DialogInterface, i: Int) {
        di.dismiss()

        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts(
                "package",
                BuildConfig.APPLICATION_ID,
                null
            )
        ).apply {
            // NEW_TASK opens the settings screen in its own task, apart from this activity's task.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let { ContextCompat.startActivity(this, it, null) }

        // This screen closes once settings is launched, so returning from settings does not land
        // here.
        finish()
    }

    /**
     * This method will dismiss any dialog.
     */
    private fun dismissDialog(di: DialogInterface, i: Int) {
        // Cancel only closes the dialog and leaves this screen open for another request.
        di.dismiss()
    }
    //</editor-fold>

    //<editor-fold desc="Click Callbacks">

    /**
     * This method will handle the close button click.
     * @param view The view that was clicked.
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * This will handle the request permission button click. After clicking, we want to launch
     * the permission request.
     * @param view The view that was clicked.
     */
    private fun onRequestPermissionClick(view: View) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    //</editor-fold>

}
