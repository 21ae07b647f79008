/*
 * Lists plates for the "easy" customer type in one of two modes read from the "mode" extra: 0
 * manages plates, and 1 picks one and returns it to the caller. Clicks come from the list fragment
 * through LicensePlateClickListener. Adding or editing launches EasyEditLicensePlateActivity
 * through activityLauncher, whose callback turns the returned action code into a success banner.
 * In pick mode, tapping a plate to edit ends this screen with RESULT_OK and the plate in the
 * "licensePlate" extra, while back yields RESULT_CANCELED. activityLauncher is a property
 * initializer, so it is registered before the activity starts, as registerForActivityResult
 * requires.
 */
package com.landeto.mf4411.features.profile.licenseplates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.custom_view.Notification2.NotificationType
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.licenseplates.list.LicensePlateListFragment
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.EasyLicensePlateListBinding
import unnamed.LicensePlateClickListener
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.hideView
import unnamed.showView

class EasyLicensePlateListActivity : BaseViewBindingMVVMActivity<BaseViewModel, EasyLicensePlateListBinding>(), LicensePlateClickListener {

    companion object IntentFactory {
        /**
         * Mode 0 manages plates and mode 1 returns the chosen plate; any other value makes edit
         * taps and back presses do nothing.
         */
        fun createIntent(context: Context, mode: Int): Intent {
            val intent = Intent(context, EasyLicensePlateListActivity::class.java)
            intent.putExtra("mode", mode)
            return intent
        }
    }

    /**
     * Stays 0 when the launching intent has no extras, so manage mode is the default.
     */
    private var mode: Int = 0

    override val viewModel by viewModel<BaseViewModel>()

    /**
     * Only RESULT_OK results with extras reach the switch; getInt yields 0 when "action" is
     * missing, which shows the create/update banner.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                data.extras?.let {
                    val action = it.getInt("action")
                    when (action) {
                        // Action 1 shows the delete confirmation and action 0 the create/update
                        // one; any other code, such as 2 from the editor's back press, shows
                        // nothing.
                        1 -> {
                            inflatedBinding?.notificationView?.apply {
                                showNotification(
                                    Notification2(
                                        type = NotificationType.SUCCESS,
                                        title = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_title),
                                        message = getString(R.string.pro_account_plates_delete_vehicle_offstreet_confirmation_description)
                                    )
                                )
                            }
                        }
                        0 -> {
                            inflatedBinding?.notificationView?.apply {
                                showNotification(
                                    Notification2(
                                        type = NotificationType.SUCCESS,
                                        title = getString(R.string.pro_account_plates_create_vehicle_offstreet_confirmation_title),
                                        message = getString(R.string.pro_account_plates_create_vehicle_offstreet_update_description)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAddClick() {
        activityLauncher.launch(EasyEditLicensePlateActivity.createIntent(this, null))
    }

    /**
     * Opens the editor in update mode whatever the mode is, unlike onLicensePlateEdit, which
     * depends on it.
     */
    override fun onLicensePlateSelected(licensePlate: LicensePlate) {
        activityLauncher.launch(
            EasyEditLicensePlateActivity.createIntent(this, licensePlate)
        )
    }

    /**
     * In mode 0 this opens the editor; in mode 1 the caller receives RESULT_OK with the plate
     * under "licensePlate" and this screen closes.
     */
    override fun onLicensePlateEdit(licensePlate: LicensePlate) {
        when (mode) {
            0 -> {
                activityLauncher.launch(
                    EasyEditLicensePlateActivity.createIntent(this, licensePlate)
                )
            }
            1 -> {
                val returnIntent = Intent()
                returnIntent.putExtra("licensePlate", licensePlate)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.let {
            mode = it.getInt("mode")
        }

        val fragment = supportFragmentManager.findFragmentByTag("license_plate_list_fragment")
        val listFragment = if (fragment is LicensePlateListFragment) fragment else null
        // Skipped when the tagged fragment is missing or of another type, in which case the
        // fragment's clicks never reach this activity.
        listFragment?.apply {
            setCustomerType("easy")
            setSelectionMode(mode)
            setClickListener(this@EasyLicensePlateListActivity)
        }

        inflatedBinding?.addNewLicensePlateButton?.apply {
            setOnClickListener {
                // Same launch as onAddClick but using the button's context; the null plate puts
                // the editor in add mode.
                activityLauncher.launch(EasyEditLicensePlateActivity.createIntent(it.context, null))
            }
        }

        /*
        Capture default back press action to intercept the click
        on the system navigation and capture the event.
        * */
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Manage mode just finishes, keeping any result already set (RESULT_CANCELED
                // unless changed); pick mode sets the cancel explicitly so the caller knows
                // nothing was chosen.
                when (mode) {
                    0 -> {
                        finish()
                    }
                    1 -> {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * The fragment reports here; true shows the add button and false hides it.
     */
    override fun setHasItems(visible: Boolean) {
        inflatedBinding?.addNewLicensePlateButton?.apply {
            if (visible)
                showView(this)
            else
                hideView(this)
        }
    }
    override fun inflateBinding(layoutInflater: LayoutInflater): EasyLicensePlateListBinding {
        return EasyLicensePlateListBinding.inflate(layoutInflater)
    }
}
