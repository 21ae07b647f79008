/*
 * Builds a test screen entirely in Compose, with no XML layout. It stacks three full-width primary
 * buttons in a Column inside AppTheme. Each button calls one TestApiViewModel method that
 * exercises one group of endpoints: customer, phone details or sessions. Nothing on screen
 * reflects the outcome of those calls.
 */
package com.landeto.mf4411.features.testsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppButton
import unnamed.AppTheme
import unnamed.ButtonType
import unnamed.TestApiViewModel

class TestApiFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so this view can only be built
        // while it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            type = ButtonType.Primary,
                            onClick = {
                                viewModel.testCustomerEndpoints()
                            },
                            text = "Test customer endpoints"
                        )

                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            type = ButtonType.Primary,
                            onClick = {
                                viewModel.testPhoneDetails()
                            },
                            text = "Test phone details endpoints"
                        )

                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            type = ButtonType.Primary,
                            onClick = {
                                viewModel.testSessions()
                            },
                            text = "Test sessions endpoints"
                        )
                    }
                }
            }
        }
    }

    /**
     * Koin's viewModel delegate is lazy. It is first resolved when a button is clicked, so
     * declaring it after onCreateView still works.
     */
    private val viewModel: TestApiViewModel by viewModel()
}
