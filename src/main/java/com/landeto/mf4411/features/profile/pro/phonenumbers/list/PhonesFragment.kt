/*
 * Lists the pro account phones with a search field, pull-to-refresh, an add button and, in mode 0,
 * a website link. Loading fills getPhoneDetails; every load re-runs the search with the current
 * text, and only getSearchResults feeds the adapter. A tapped phone goes to a host callback if one
 * is set. Otherwise, in mode 1 it is handed back through the previous entry's saved state, and in
 * any other mode its detail screen opens.
 */
package com.landeto.mf4411.features.profile.pro.phonenumbers.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landeto.mf4411.domain.PhoneDetails
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.FragmentPhonesBinding
import unnamed.ItemPhoneDetailsBinding
import unnamed.PHONE_DETAILS_RESULT_KEY
import unnamed.PhoneDetailsListener
import unnamed.PhoneDetailsViewHolder
import unnamed.PhonesViewModel
import unnamed.navigateSafelyDirections

/**
 * The phones of the pro account. In mode 0 a phone opens its details and a phone can be added; in
 * mode 1 (picking a phone for a vehicle) the tapped phone goes back to the screen that asked.
 */
class PhonesFragment : BaseViewModelFragment<PhonesViewModel, FragmentPhonesBinding>(), PhoneDetailsListener {

    override val viewModel: PhonesViewModel by viewModel()

    /**
     * This stays null unless a host calls setDetailsCallback. When set, it takes precedence over
     * both modes in onPhoneDetails.
     */
    private var detailsCallback: ((PhoneDetails) -> Unit)? = null

    /**
     * "mode" is read first, with "key_mode" as the default. For example, arguments holding only
     * key_mode = 1 give mode 1, and no arguments give 0.
     */
    private val mode: Int
        get() = arguments?.getInt("mode", arguments?.getInt("key_mode") ?: 0) ?: 0

    /** Hosts that embed this screen receive the picked phone here instead of a navigation result. */
    fun setDetailsCallback(callback: (PhoneDetails) -> Unit) {
        detailsCallback = callback
    }

    private val adapter = PhonesAdapter()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentPhonesBinding.inflate(layoutInflater, container, false)

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = bindingOrNull?.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadPhoneDetails() }
        binding.searchInput.doAfterTextChanged { viewModel.searchPhoneDetails(it?.toString()) }
        binding.addPhoneButton.setOnClickListener {
            // The current mode is passed on to the add screen.
            findNavController().navigateSafelyDirections(PhonesFragmentDirections.actionToAddPhoneFragment().setMode(mode))
        }
        binding.websiteButton.isVisible = mode == 0
        binding.websiteButton.setOnClickListener { viewModel.loadWebsiteUrl() }

        // The search is re-run with the current text after each load, so a refresh keeps the
        // user's filter.
        viewModel.getPhoneDetails().observe(viewLifecycleOwner) {
            viewModel.searchPhoneDetails(binding.searchInput.text?.toString())
        }
        viewModel.getSearchResults().observe(viewLifecycleOwner) { phones ->
            adapter.submit(phones.orEmpty())
            // The empty text shows for both a null list and an empty one.
            binding.emptyText.isVisible = phones.isNullOrEmpty()
        }
        viewModel.getWebsiteUrl().observe(viewLifecycleOwner) { url ->
            url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        // A load is started each time the view is created, with no check for data already present.
        viewModel.loadPhoneDetails()
    }

    override fun onPhoneDetails(phoneDetails: PhoneDetails) {
        val callback = detailsCallback
        when {
            callback != null -> callback(phoneDetails)
            mode == 1 -> {
                // The previous screen must read PHONE_DETAILS_RESULT_KEY from its saved state
                // handle. The value is set before popping, so it is there when that screen
                // resumes.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(PHONE_DETAILS_RESULT_KEY, phoneDetails)
                findNavController().popBackStack()
            }
            else -> findNavController().navigateSafelyDirections(
                PhonesFragmentDirections.actionToPhoneDetailFragment().setPhoneDetails(phoneDetails)
            )
        }
    }

    /**
     * Being an inner class, the adapter reads the fragment's current mode when it creates each
     * holder.
     */
    private inner class PhonesAdapter : RecyclerView.Adapter<PhoneDetailsViewHolder>() {
        private val phones = ArrayList<PhoneDetails>()

        /**
         * The list is replaced as a whole and every row is rebound.
         */
        fun submit(list: List<PhoneDetails>) {
            phones.clear()
            phones.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = phones.size

        /**
         * The last argument is true only in mode 0, and it is passed to each holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhoneDetailsViewHolder(
            ItemPhoneDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            this@PhonesFragment,
            mode == 0,
        )

        override fun onBindViewHolder(holder: PhoneDetailsViewHolder, position: Int) = holder.bind(phones[position])
    }
}
