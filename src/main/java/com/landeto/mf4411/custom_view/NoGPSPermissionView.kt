/*
 * Shows a fixed no-locations message with a button that opens this app's page in the system
 * settings. setup runs once from init. It fills the texts from resources and binds the button to
 * an intent built for the app's own package.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.ViewNoGpsPermissionBinding

class NoGPSPermissionView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewNoGpsPermissionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setup()
    }

    fun setup() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A "package" URI that carries the app's package name targets the details screen for
            // this app.
            val uri = Uri.fromParts("package", context.packageName, null)
            data = uri
        }

        binding.apply {
            titleText.setText(R.string.parking_revamp_noLocations_title)
            descriptionText.setText(R.string.parking_revamp_noLocations_description)
            actionButton.setText(R.string.parking_revamp_noLocations_button)

            actionButton.setOnClickListener {
                // Each tap starts the same intent instance that was built once in setup.
                context.startActivity(intent)
            }
        }
    }
}
