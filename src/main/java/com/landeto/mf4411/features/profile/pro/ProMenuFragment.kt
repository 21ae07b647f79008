/*
 * Shows the pro profile menu, whose buttons open the phones or licence plate screens or start a
 * payment. The phones and both vehicle buttons navigate straight through the navigation graph. The
 * payment button only asks the view model for a URL, and the fragment later opens whatever URL
 * arrives on the view model's events flow in an external viewer. A feature flag decides which of
 * the two vehicle buttons is shown. The customer number needed by the newer vehicle screen comes
 * from the fragment's navigation arguments.
 */
package com.landeto.mf4411.features.profile.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import unnamed.BaseViewModelFragment
import com.landeto.mf4411.databinding.ProMenuBinding
import com.landeto.mf4411.features.licenseplates.LicensePlateSelectionMode
import com.landeto.mf4411.features.licenseplates.LicensePlatesScreenContext
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput
import unnamed.FeatureFlag
import unnamed.navigateSafelyDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProMenuFragment : BaseViewModelFragment<ProMenuViewModel, ProMenuBinding>() {

    override val viewModel: ProMenuViewModel by viewModel()
    private val args: ProMenuFragmentArgs by navArgs()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): ProMenuBinding = ProMenuBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // Because the channel is buffered, events sent while nothing is collecting stay queued
        // until collection starts again.
        viewModel.events
            .onEach { event ->
                when (event) {
                    is ProMenuViewModel.Event.PaymentUrl -> {
                        // A null URL means the token or the customer number was missing, and the
                        // tap then ends silently with no message.
                        event.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupButtons() = with(binding) {
        // Both lines read the same flag, so exactly one vehicle button is visible. Both still get
        // listeners below, but only the visible one can be tapped.
        vehiclesButtonRefactor.isVisible = FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()
        vehiclesButton.isVisible = !FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.isEnabled()

        phonesButton.setOnClickListener { onPhonesClick(it) }
        vehiclesButton.setOnClickListener { onLicensePlatesListClick(it) }
        vehiclesButtonRefactor.setOnClickListener { onLicensePlatesClick(it) }
        paymentButton.setOnClickListener { onPaymentClick(it) }
    }

    private fun onPhonesClick(v: View) {
        findNavController().navigateSafelyDirections(ProMenuFragmentDirections.actionProMenuFragmentToPhonesFragment())
    }

    private fun onLicensePlatesListClick(v: View) {
        findNavController().navigateSafelyDirections(ProMenuFragmentDirections.actionProMenuFragmentToProLicensePlatesListFragment())
    }

    private fun onLicensePlatesClick(v: View) {
        // When no customer number was passed to this fragment, tapping the newer vehicle button
        // does nothing.
        args.customerNumber?.let { customerNumber ->
            findNavController().navigateSafelyDirections(
                ProMenuFragmentDirections.actionProMenuFragmentToProLicensePlatesFragment(
                    LicensePlatesNavigationInput.Overview(
                        screenContext = LicensePlatesScreenContext.PRO,
                        customerNumber = customerNumber,
                        licensePlateSelectionMode = LicensePlateSelectionMode.DEFAULT,
                        includeAdminLicensePlates = false
                    )
                )
            )
        }
    }

    private fun onPaymentClick(v: View) {
        viewModel.loadPaymentUrl()
    }
}
