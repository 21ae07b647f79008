/*
 * Shows one parking session in a bottom sheet: its time range, license plate, total cost, session
 * cost and transaction cost. The binding is inflated in onCreateView and filled in onViewCreated.
 * The animation view's v() is called on every resume. Both the close button and cancelling the
 * sheet call onDismiss.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

class ParkingSessionSheet(
    private val session: Session<SessionDetailParking>,
    private val onDismiss: () -> Unit,
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws, so it is used only from onViewCreated
     * onward.
     */
    lateinit var viewBinding: SessionSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = SessionSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first display.
        viewBinding.animationView.v()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        bindSession(session)
    }

    private fun bindSession(session: Session<SessionDetailParking>) {
        // The duration text spans timeStart to timeStop, formatted with the text view's own
        // context.
        viewBinding.textTimeRange.text = TimeRangeFormatter.formatDuration(
            context = viewBinding.textTimeRange.context,
            start = session.timeStart,
            end = session.timeStop,
        )
        viewBinding.textLicensePlate.text = session.details.licensePlate
        // All three amounts go through PriceFormatter separately; no total is computed here.
        viewBinding.textCost.text = PriceFormatter.format(session.cost)
        viewBinding.textSessionCost.text = PriceFormatter.format(session.sessionCost)
        viewBinding.textTransactionCost.text = PriceFormatter.format(session.transactionCost)

        viewBinding.buttonClose.setOnClickListener { handleCloseClick(it) }
    }

    private fun handleCloseClick(
        view: View
    ) {
        // Y() is called before the caller is notified.
        Y()
        onDismiss()
    }

    /**
     * Cancelling by back press or an outside tap skips the close button. This override makes sure
     * the caller is still notified.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss()
    }

    companion object
}
