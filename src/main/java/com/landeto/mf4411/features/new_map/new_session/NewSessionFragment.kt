/*
 * Shows a map screen: once the view exists, it ties a MapHelper and the injected view model to the
 * binding's map view, and it forwards the fragment's pause, resume and destroy events to that map
 * view.
 */
package com.landeto.mf4411.features.new_map.new_session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.FragmentNewSessionBinding
import unnamed.MapHelper
import unnamed.NewSessionViewModel

class NewSessionFragment: BaseViewModelFragment<NewSessionViewModel, FragmentNewSessionBinding>() {

    override val viewModel: NewSessionViewModel by viewModel()
    private var mapHelper = MapHelper()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewSessionBinding {
        return FragmentNewSessionBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroy() {
        // Map calls use null-safe access, so if there is no binding or map view, only the super
        // call runs.
        getBinding()?.mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        getBinding()?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resume runs after super, while pause and destroy run before it.
        getBinding()?.mapView?.resumeMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()

        // The helper is attached to the map view before setUp receives it, and the view model is
        // set between these steps; keep this order.
        mapHelper.attach(binding.mapView)

        binding.mapView.setViewModel(viewModel)
        binding.mapView.setUp(mapHelper)

    }
}
