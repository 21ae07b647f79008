/*
 * Sets up the host fragment's navigation graph from the launching intent. createIntent stores the
 * plates and, when given, the garage as extras. initViews picks the start screen from the garage
 * extra and passes all extras to it as arguments.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.landeto.mf4411.base.BaseMVVMActivity
import com.landeto.mf4411.domain.PhoneLicensePlate
import com.landeto.mf4411.domain.garage.AnprGarageDB
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2

/**
 * Host of the garage settings (res/navigation/garage_settings_graph.xml): with a garage, that
 * garage's settings for the given plates; else the plate picker, then the plate's garages.
 */
class GarageSettingsActivity : BaseMVVMActivity<BaseViewModel2>() {

    override val viewModel: BaseViewModel2 by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_garage_settings

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the layout has no NavHostFragment under this id.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.garage_settings_graph)
        // Without the garage extra the graph keeps its own start destination.
        if (intent.hasExtra(EXTRA_GARAGE)) graph.setStartDestination(R.id.single_garage)
        // The extras become the start destination's arguments, so licensePlates and garage must
        // match its argument names.
        navController.setGraph(graph, intent.extras)
    }

    companion object {
        private const val EXTRA_PLATES = "licensePlates"
        private const val EXTRA_GARAGE = "garage"

        /** The settings of [garage] for [licensePlates], or without a garage the plate picker of [licensePlates]. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, licensePlates: ArrayList<PhoneLicensePlate>, garage: AnprGarageDB? = null): Intent =
            Intent(context, GarageSettingsActivity::class.java).apply {
                putExtra(EXTRA_PLATES, licensePlates.toTypedArray())
                // JvmOverloads adds a Java overload without garage, which leaves the extra out and
                // so opens the plate picker.
                garage?.let { putExtra(EXTRA_GARAGE, it) }
            }
    }
}
