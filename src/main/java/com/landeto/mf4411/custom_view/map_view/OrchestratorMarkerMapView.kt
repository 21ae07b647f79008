/*
 * Map view driven by an orchestrator and a state holder. bindOrchestrator must be called once the
 * view is attached: it stores the orchestrator, starts the MapView with no saved state, runs the
 * marker setup, and renders each state the receiver's LiveData emits.
 */
package com.landeto.mf4411.custom_view.map_view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import unnamed.ChargingEventListener
import unnamed.LiveDataHolder
import unnamed.MapMarkerItem
import unnamed.ViewState

abstract class OrchestratorMarkerMapView<T: MapMarkerItem, S: ViewState, R: LiveDataHolder<S>, O: ChargingEventListener>(
        viewContext: Context, attributeSet: AttributeSet): MarkerMapView<T>(viewContext, attributeSet) {

    var orchestrator: O? = null

    fun bindOrchestrator(orchestrator: O, receiver: R) {
        this.orchestrator = orchestrator
        onCreate(null)
        observeViewModel()
        findViewTreeLifecycleOwner()?.let { owner ->
            receiver.liveData.observe(owner, Observer { renderState(it!!) })
        }
    }

    abstract fun setUp(orchestrator: O)

    abstract fun renderState(newState: S)
}
