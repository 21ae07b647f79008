/*
 * A list of parking garages backed by TicketGarageListViewModel. The initial load and each
 * pull-to-refresh call loadGarages. The observed garages data then replaces the adapter's items.
 * Tapping a garage navigates to the new-ticket screen with that garage as its argument. The
 * adapter must be created in onViewCreated before setupList runs, because setupList attaches it to
 * the list.
 */
package com.landeto.mf4411.features.ticket_garage.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ParkingGarageAdapter
import unnamed.TicketGarageListBinding
import unnamed.TicketGarageListViewModel

class TicketGarageListFragment : BaseViewModelFragment<TicketGarageListViewModel, TicketGarageListBinding>() {

    override val viewModel by viewModel<TicketGarageListViewModel>()

    /**
     * Nullable because it is only built once the view exists; the observer uses a safe call on it.
     */
    private var adapter: ParkingGarageAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TicketGarageListBinding {
        return TicketGarageListBinding.inflate(inflater, container, false)
    }

    /**
     * Hands the layout's refresh widget to the base fragment. It returns null when no binding is
     * present.
     */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return bindingOrNull?.swipeRefresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getSwipeRefreshLayout()?.apply {
            setOnRefreshListener {
                viewModel.loadGarages()
            }
            setColorSchemeColors(ContextCompat.getColor(context, R.color.blue))
        }

        // Each tapped garage becomes the navigation argument for the new-ticket fragment.
        adapter = ParkingGarageAdapter(view.context) { garage ->
            findNavController().navigate(
                TicketGarageListDirections.actionTicketGarageListFragmentToNewTicketGarageFragment(garage)
            )
        }

        setupList()
    }

    fun setupList() {
        binding.list.adapter = adapter
        // The observer is tied to the view's lifecycle, so updates stop when the view is destroyed
        // and restart with a new view.
        viewModel.garages.observe(viewLifecycleOwner) { garages ->
            adapter?.setItems(garages)
        }
        // Starts the first fetch on every view creation; the refresh gesture repeats this same
        // call.
        viewModel.loadGarages()
    }
}
