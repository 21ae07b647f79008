/*
 * Displays two rating counters stored through SharedPrefUtil, the next-session amount trigger and
 * the number of sessions created, and offers a button that resets the stored rating state.
 * onViewCreated wires the toolbar back button, fills both counters once, and then attaches the
 * reset handler, which re-reads the counters after resetting.
 */
package com.landeto.mf4411.features.testsettings.rating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.SimpleBase
import unnamed.TestRatingSettingsBinding

class TestRatingSettingsFragment : BaseViewModelFragment<SimpleBase, TestRatingSettingsBinding>() {

    override val viewModel: SimpleBase by viewModel()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TestRatingSettingsBinding {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return TestRatingSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Fill the counters on creation; without this they show the layout's text until the first
        // reset.
        updateRatingValues(view.context)

        // Resets the stored rating state and refreshes the displayed counters
        binding.resetButton.setOnClickListener {
            SharedPrefUtil.resetAppRating(view.context)
            // Re-read after the reset so the text matches what storage now holds.
            updateRatingValues(view.context)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                findNavController().popBackStack()
            }
        })
    }

    /**
     * Each call reads both stored ints fresh and writes them as decimal text, so it needs a live
     * binding and can be called again after any change to storage.
     */
    fun updateRatingValues(context: Context) =
        with(binding) {
            this.nextSessionAmountText.text =
                SharedPrefUtil.RATING_NEXT_SESSION_AMOUNT_TRIGGER.getInt(context).toString()
            this.sessionsCreatedText.text =
                SharedPrefUtil.RATING_AMOUNT_OF_SESSION_CREATED.getInt(context).toString()
        }

}
