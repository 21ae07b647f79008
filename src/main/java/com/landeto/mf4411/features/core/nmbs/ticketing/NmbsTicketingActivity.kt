/*
 * Runs a three-page ticket purchase flow whose visible page is set only by the view model's
 * selectedTabLive state, never by tapping tabs. onCreate wires the pager and tabs, installs a back
 * handler that steps back through the flow, and observes the state. onStateChanged maps the
 * journey, tickets and overview states to pages 0 to 2. The bought and cancelled states close the
 * activity with RESULT_OK or RESULT_CANCELED.
 */
package com.landeto.mf4411.features.core.nmbs.ticketing

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NmbsTab
import unnamed.NmbsTicketingBinding
import unnamed.NmbsTicketingViewModel
import unnamed.TrainTicketPagerAdapter

class NmbsTicketingActivity : BaseViewBindingMVVMActivity<NmbsTicketingViewModel, NmbsTicketingBinding>() {

    companion object {

        fun newIntent(context: Context): Intent {

            val intent = Intent(context, NmbsTicketingActivity::class.java)

            // With SINGLE_TOP, launching while this activity is already on top reuses that
            // instance instead of stacking a second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            return intent
        }

        private fun launchQuitDialog(activity: NmbsTicketingActivity) {

            activity.showQuitDialog()
        }

        /**
         * Closing is left to the state observer: only a TICKET_CANCELLED value reaching
         * onStateChanged calls finishWithResult(false).
         */
        private fun onQuitConfirmed(activity: NmbsTicketingActivity, di: DialogInterface?, i: Int) {

            activity.viewModel.showTicketCancelled()
        }

        /**
         * Page indices 0, 1 and 2 must match the page order of TrainTicketPagerAdapter; a null or
         * unlisted state leaves the pager unchanged.
         */
        private fun onStateChanged(activity: NmbsTicketingActivity, state: NmbsTab?) {

            when (state) {

                NmbsTab.JOURNEY -> activity.inflatedBinding?.viewPager?.setCurrentItem(0)
                NmbsTab.TICKETS -> activity.inflatedBinding?.viewPager?.setCurrentItem(1)
                NmbsTab.OVERVIEW -> activity.inflatedBinding?.viewPager?.setCurrentItem(2)
                NmbsTab.TICKET_BOUGHT -> activity.finishWithResult(true)
                NmbsTab.TICKET_CANCELLED -> activity.finishWithResult(false)
                else -> {}
            }
        }
    }

    override val viewModel: NmbsTicketingViewModel by viewModel()

    private lateinit var adapter: TrainTicketPagerAdapter

    private fun showQuitDialog() {

        val activity = this

        AlertDialog.Builder(this)
            .setTitle(R.string.train_ticket_quit_title)
            .setMessage(R.string.train_ticket_quit_message)
            .setNegativeButton(R.string.train_ticket_quit_negative, null)
            .setPositiveButton(R.string.train_ticket_quit_positive) { di, i ->
                onQuitConfirmed(activity, di, i)
            }
            .show()
    }

    /**
     * For example, true sets RESULT_OK and false sets RESULT_CANCELED before finishing, so the
     * caller only learns whether a ticket was bought.
     */
    fun finishWithResult(sessionStarted: Boolean) {

        val code = if (sessionStarted) Activity.RESULT_OK else Activity.RESULT_CANCELED

        setResult(code)

        finish()
    }


    override fun inflateBinding(layoutInflater: LayoutInflater): NmbsTicketingBinding {

        return NmbsTicketingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val manager = supportFragmentManager

        adapter = TrainTicketPagerAdapter(manager)

        // If inflatedBinding is null, the pager and tabs stay unwired and state changes to pages 0
        // to 2 have no visible effect.
        inflatedBinding?.run {

            viewPager.adapter = adapter

            tabLayout.setupWithViewPager(viewPager)

            // Tabs are not clickable; the pages follow the view model's state
            tabLayout.touchables?.forEach {
                it.isEnabled = false
            }
        }

        // The callback is always enabled and consumes every back press, so back never closes the
        // activity directly; from the journey page it only opens the quit dialog, and other states
        // ignore it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                when (viewModel.selectedTabLive.value) {

                    NmbsTab.JOURNEY -> launchQuitDialog(this@NmbsTicketingActivity)
                    // On the tickets page, back leaves traveller editing mode instead of changing
                    // page.
                    NmbsTab.TICKETS -> viewModel.setEditingTraveller(false)
                    NmbsTab.OVERVIEW -> viewModel.showTickets()
                    else -> {}
                }
            }
        })

        val activity = this

        viewModel.selectedTabLive.observe(this) { state ->

            onStateChanged(activity, state)
        }
    }
}
