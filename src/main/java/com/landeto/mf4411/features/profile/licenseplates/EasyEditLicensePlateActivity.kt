/*
 * Hosts the plate editor fragment for the "easy" customer type. It opens in add mode when the
 * launching intent carries no plate and in update mode when it does. createIntent stores the
 * optional plate under "licensePlate", and onCreate reads it back, sets up the fragment found by
 * its tag and picks the toolbar title. Every exit goes through onActionSelected, which hands the
 * action code back to the caller as RESULT_OK and finishes.
 */
package com.landeto.mf4411.features.profile.licenseplates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.licenseplates.edit.EditLicensePlateFragment
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.EasyEditLicensePlateBinding
import unnamed.EditLicensePlateListener
import unnamed.ScopeReleaser

class EasyEditLicensePlateActivity :
    BaseViewBindingMVVMActivity<BaseViewModel, EasyEditLicensePlateBinding>(),
    EditLicensePlateListener {

    companion object IntentFactory {
        /**
         * The plate may be null, which later selects add mode and the add-vehicle title.
         */
        fun createIntent(context: Context, licensePlate: LicensePlate?): Intent {
            val intent = Intent(context, EasyEditLicensePlateActivity::class.java)
            intent.putExtra("licensePlate", licensePlate)
            return intent
        }
    }

    override val viewModel by viewModel<BaseViewModel>()

    /**
     * Called by the fragment as its listener and by the back callback; the caller reads the code
     * from the "action" extra, e.g. 2 after a back press.
     */
    override fun onActionSelected(action: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra("action", action)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    fun onLicensePlateSaved(licenePlate: LicensePlate) {}
    fun onLicensePlateDeleted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the extra is absent, which is what createIntent produces for an add.
        val licensePlate = intent.getParcelableExtra<LicensePlate?>("licensePlate")

        val fragment = supportFragmentManager.findFragmentByTag("edit_license_plate_fragment")
        // If no fragment with this tag is an EditLicensePlateFragment, all the setup below is
        // skipped, including registering this activity as its listener.
        val editLicensePlate = if (fragment is EditLicensePlateFragment) fragment else null
        editLicensePlate?.apply {
            setCustomerType("easy")
            licensePlate?.let { setLicensePlate(it) }
            // Update mode depends only on whether a plate arrived, so a non-null plate both fills
            // the form and switches to update.
            setUpdateMode(licensePlate != null)
            setListener(this@EasyEditLicensePlateActivity)
        }

        /*
        * Toolbar
        * */
        inflatedBinding?.toolbar?.apply {
            val resource = if (licensePlate != null) R.string.edit_vehicle else R.string.add_vehicle
            setToolbarTitle(resource)
        }

        /**
        Capture default back press action to intercept the click
        on the system navigation and capture the event.
         */
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Replaces default back handling so that leaving still returns RESULT_OK with action 2
            // rather than a cancel.
            override fun handleOnBackPressed() {
                onActionSelected(2)
            }
        })
    }

    override fun onDestroy() {
        ScopeReleaser.release(this)
        super.onDestroy()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): EasyEditLicensePlateBinding {
        return EasyEditLicensePlateBinding.inflate(layoutInflater)
    }
}
