package com.landeto.mf4411.custom_view.map_view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import unnamed.ChargingEventListener
import unnamed.LiveDataHolder
import unnamed.MapState
import unnamed.MapMarkerItem
import unnamed.PolygonItem

/**
 * A generic map view component that manages polygons and markers while providing
 * orchestrator-based state management.
 *
 * @param Item Type of polygon items to display
 * @param Marker Type of marker items to display
 * @param State Type of view state managed by the orchestrator
 * @param Holder Type of view data holder
 * @param Orch Type of orchestrator managing the view state
 */
abstract class OrchestratorPolygonAndMarkerMapView<Item : PolygonItem,
                                                   Marker : MapMarkerItem,
                                                   State : MapState,
                                                   Holder : LiveDataHolder<State>,
                                                   Orch : ChargingEventListener>
    : PolygonAndMarkerMapView<Item, Marker> {

    /** The orchestrator managing this view's state. */
    var orchestrator: Orch? = null

    constructor(viewContext: Context, attributeSet: AttributeSet)
        : super(viewContext, attributeSet)

    /**
     * Sets up the view with the given orchestrator.
     *
     * @param orchestrator The orchestrator to use
     */
    abstract fun setUp(orchestrator: Orch)

    /**
     * Renders the given state.
     *
     * @param newState The state to render
     */
    abstract fun renderState(newState: State)

    /**
     * Binds the view to its orchestrator.
     *
     * @param orchestrator The orchestrator to bind
     * @param receiver The view data holder
     */
    fun bindOrchestrator(orchestrator: Orch, receiver: Holder) {
        // Stored before the map is set up so subclasses can reach the orchestrator from the
        // callbacks that follow.
        this.orchestrator = orchestrator
        // Passes null, so no saved bundle state is restored into the map view.
        onCreate(null)
        observeViewModel()
        // Returns null until the view is attached under a lifecycle owner; binding earlier means
        // renderState is never called.
        this@OrchestratorPolygonAndMarkerMapView.findViewTreeLifecycleOwner()?.let {
            // Every call registers a new observer, so binding twice renders each state twice.
            receiver.liveData.observe(it) { state -> renderState(state) }
        }
    }
}
